package app.ui.visibility

import android.view.View

/**
 * Handler for visibility-related events coming from DetailFragment.
 *
 * Each instance handles different visibility logic based on [kind]:
 * - Kind 0: Content visibility management
 * - Kind 1: Fades in the UI elements
 * - Else: Calls [DetailFragment.onFlagEnabled] when the flag is set
 */
class VisibilityHandler(
    private val owner: DetailFragment,
    private val kind: Int
) : (Boolean) -> Unit {

    /**
     * Runs the branch chosen by kind: 0 swaps content against the button and subtitle, 1 fades
     * views in and ignores false, any other value calls onFlagEnabled only on true.
     */
    override fun invoke(visible: Boolean) {
        when (kind) {
            0 -> {
                // Content visibility management
                owner.binding().contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
                // Button and subtitle always take the opposite visibility to contentLayout.
                owner.binding().primaryButton.visibility = if (visible) View.GONE else View.VISIBLE
                owner.binding().subtitleView.visibility = if (visible) View.GONE else View.VISIBLE

                if (visible) {
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(
                        owner.binding().containerLayout.width,
                        View.MeasureSpec.EXACTLY
                    )
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    // Measured with the container's exact width and unbounded height, so
                    // measuredHeight is the content's full natural height even before layout has
                    // run.
                    owner.binding().contentLayout.measure(widthSpec, heightSpec)

                    // Leave room at the bottom for the measured content
                    owner.binding().footerLayout.setPadding(
                        owner.binding().rootLayout.paddingLeft,
                        owner.binding().rootLayout.paddingTop,
                        owner.binding().rootLayout.paddingRight,
                        owner.binding().contentLayout.measuredHeight
                    )

                    // Fades in only when uiState (price shown) is exactly true; a null or false state leaves
                    // the alpha unchanged.
                    if (owner.viewModel().uiState.value == true) {
                        owner.binding().contentLayout.animate().alpha(1f).start()
                    }
                } else {
                    // Hiding drops the bottom padding to 0; left, top and right are copied from
                    // rootLayout, not kept from footerLayout.
                    owner.binding().footerLayout.setPadding(
                        owner.binding().rootLayout.paddingLeft,
                        owner.binding().rootLayout.paddingTop,
                        owner.binding().rootLayout.paddingRight,
                        0
                    )
                }
            }

            1 -> {
                if (visible) {
                    owner.binding().primaryButton.animate().alpha(1f).start()
                    owner.binding().subtitleView.animate().alpha(1f).start()
                    owner.binding().contentLayout.animate()?.alpha(1f)?.start()
                }
            }

            else -> {
                if (visible) owner.onFlagEnabled()
            }
        }
    }
}
