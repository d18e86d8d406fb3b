/*
 * Hosts an onboarding ViewPager2 whose pages come from an OnboardingPagerAdapter built with the
 * signIn and benefits flags read in onCreate. Swiping is disabled, so pages change only through
 * goToNextPage, which moves forward one page at a time and removes this fragment after the last
 * page. Back presses go to a BackPressHandler tied to the view lifecycle. The binding exists only
 * between onCreateView and onDestroyView, and pendingAction runs after detachment.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import handlers.BackPressHandler
import bindings.ViewBindingHolder
import logging.DebugLogger

class OnboardingPagerFragment : Fragment() {
    var binding: ViewBindingHolder? = null
    var signIn = false
    var benefits = false
    var pendingAction: Runnable? = null

    /**
     * Uses binding!!, so it throws if called while no view exists.
     */
    fun goToNextPage() {
        val currentPage = (binding!!.content as ViewPager2).currentItem
        // With 3 items, lastPage is 2: pages 0 and 1 advance, and page 2 removes the fragment. A
        // missing adapter gives -1, which always leads to removal.
        val lastPage = ((binding!!.content as ViewPager2).adapter?.itemCount ?: 0) - 1
        if (currentPage < lastPage) {
            val viewPager = binding!!.content as ViewPager2
            // A page change is refused while the pager is being fake dragged
            if (viewPager.isFakeDragging) {
                throw IllegalStateException("Cannot change current item when ViewPager2 is fake dragging")
            }
            viewPager.setCurrentItem(currentPage + 1)
        } else {
            val transaction = parentFragmentManager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both leave the flag false.
        signIn = getArguments()?.getBoolean("signIn", false) ?: false
        benefits = getArguments()?.getBoolean("benefits", false) ?: false
        DebugLogger.log()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflatedView = inflater.inflate(2131558461, container, false) ?: throw NullPointerException("rootView")
        val pagerView = inflatedView as ViewPager2
        binding = ViewBindingHolder(pagerView, pagerView)
        pagerView.setOnClickListener(PagerClickListener())
        val viewPager = binding!!.content as ViewPager2
        val adapter = OnboardingPagerAdapter(this, signIn, benefits)
        viewPager.adapter = adapter
        // Disables swiping, so goToNextPage is the only way pages change.
        viewPager.isUserInputEnabled = false
        // Keeps one neighbouring page on each side of the current page built.
        viewPager.offscreenPageLimit = 1
        val dispatcher = this.requireActivity().onBackPressedDispatcher
        val lifecycleOwner: LifecycleOwner? = this.getViewLifecycleOwner()
        // The callback is removed automatically when the view lifecycle is destroyed, so it cannot
        // outlive the pager view.
        val onBackPressedCallback = BackPressHandler(this)
        if (lifecycleOwner != null) {
            dispatcher.addCallback(lifecycleOwner, onBackPressedCallback)
        } else {
            dispatcher.addCallback(onBackPressedCallback)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held. After this, goToNextPage would throw until
        // the view is recreated.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        // Run the pending action, if any, once detached
        pendingAction?.run()
    }
}
