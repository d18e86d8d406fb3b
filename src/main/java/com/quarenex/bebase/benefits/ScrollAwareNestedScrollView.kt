/*
 * A NestedScrollView that, after every layout pass, tells an optional listener whether any child
 * is taller than its own height, meaning whether its content can scroll.
 */
package com.quarenex.bebase.benefits

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import listeners.Callback

class ScrollAwareNestedScrollView(context: Context, attrs: AttributeSet?) :
    NestedScrollView(context, attrs) {

    var onNeedScrollListener: Callback? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // True when any child is taller than this view
        val needsScroll = children.any { child ->
            child.height > b - t
        }
        // The listener fires after each layout, even when the result has not changed since the
        // last one.
        onNeedScrollListener?.invoke(needsScroll)
    }
}
