package app.onboarding

import android.view.View

/**
 * Set on the full-screen pager so it is clickable: a tap on the pager's background is consumed
 * here and never reaches the screen underneath.
 */
class PagerClickListener : View.OnClickListener {
    /**
     * The listener must stay set, because a view that is not clickable lets taps through.
     */
    override fun onClick(view: View) {
        // Consuming the tap is the whole job; the pages handle their own buttons.
    }
}
