package app.onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.visibility.DetailFragment
import com.quarenex.bebase.fragments.WelcomeFragment

/**
 * Pages of the onboarding prompt: the sign-in page (welcome) when signIn is set, then the
 * benefits page (premium offer) when benefits is set.
 */
class OnboardingPagerAdapter(fragment: Fragment, val signIn: Boolean, val benefits: Boolean) :
    FragmentStateAdapter(fragment) {

    /**
     * Zero, one or two pages; with both flags off the pager is empty.
     */
    override fun getItemCount(): Int = (if (signIn) 1 else 0) + (if (benefits) 1 else 0)

    /**
     * Without signIn, position 0 is the benefits page.
     */
    override fun createFragment(position: Int): Fragment =
        if (signIn && position == 0) WelcomeFragment() else DetailFragment()
}
