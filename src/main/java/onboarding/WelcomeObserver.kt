package onboarding

import androidx.lifecycle.Observer
import com.quarenex.bebase.fragments.WelcomeFragment

/**
 * Leaves the welcome screen once sign-in succeeded. The state lives in the activity, so it is
 * delivered again to a new view; hasNavigated keeps it to one navigation per fragment.
 */
class WelcomeObserver(val fragment: WelcomeFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value && !fragment.hasNavigated) {
            // Set before navigating, so a redelivery during openNextScreen cannot navigate a
            // second time.
            fragment.hasNavigated = true
            fragment.openNextScreen()
        }
    }
}
