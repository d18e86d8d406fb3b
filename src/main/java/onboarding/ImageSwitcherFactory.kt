package onboarding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewSwitcher
import com.quarenex.bebase.fragments.WelcomeFragment

/**
 * Builds the two image views the welcome slideshow switches between, each filling the switcher.
 */
class ImageSwitcherFactory(val fragment: WelcomeFragment) : ViewSwitcher.ViewFactory {
    /**
     * Called once per child. An ImageSwitcher holds two and alternates between them.
     */
    override fun makeView(): View {
        val imageView = ImageView(fragment.requireContext())
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Fills the switcher's frame; CENTER_CROP covers it without distorting the image.
        imageView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        return imageView
    }
}
