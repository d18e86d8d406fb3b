package handlers

import androidx.activity.OnBackPressedCallback
import app.onboarding.OnboardingPagerFragment

/**
 * Back on the onboarding pager acts like continue: it moves to the next page, and on the last page
 * it closes the pager.
 */
class BackPressHandler(val fragment: OnboardingPagerFragment) : OnBackPressedCallback(true) {
    /**
     * Created enabled, so every back press goes to the pager while this callback is registered.
     */
    override fun handleOnBackPressed() {
        fragment.goToNextPage()
    }
}
