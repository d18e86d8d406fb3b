package bindings

import android.view.View

/**
 * Binding of a layout whose root is also its only bound view (the onboarding pager).
 */
class ViewBindingHolder(val root: View, val content: View)
