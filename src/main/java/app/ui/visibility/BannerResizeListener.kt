/*
 * Registered on the fragment's view in DetailFragment.onViewCreated; on its first call it copies
 * that view's width and height, scaled by fixed factors, into the layout params of views in the
 * fragment's binding.
 */
package app.ui.visibility

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

// Sizes the banner views to the root view once it has been laid out

class BannerResizeListener(
    private val fragment: DetailFragment,
    private val view: View
) : View.OnLayoutChangeListener {
    
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this run only once; later layouts keep these sizes.
        v.removeOnLayoutChangeListener(this)
        val iconView = fragment.binding.iconView
        val params = iconView.layoutParams
        // Width follows height: a 1000px tall view gives an icon 908px wide and 1000px tall, and
        // the title's top margin below becomes 420px.
        params.width = (0.908 * view.height).toInt()
        params.height = view.height
        iconView.layoutParams = params
        fragment.binding.badgeView.getLayoutParams().height = view.height
        fragment.binding.dividerView.getLayoutParams().height = view.height / 2
        val imageParams = fragment.binding.imageView.getLayoutParams()
        imageParams.width = view.width
        imageParams.height = view.height
        fragment.binding.imageView.setLayoutParams(imageParams)
        val titleParams = fragment.binding.titleView.getLayoutParams()
        (titleParams as ConstraintLayout.LayoutParams).topMargin = (0.42f * view.height).toInt()
    }
}
