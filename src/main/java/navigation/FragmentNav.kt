package navigation

import androidx.fragment.app.FragmentActivity
import app.ui.visibility.DetailFragment

/**
 * The offer is only found if it was added with its simple class name as tag.
 */
object FragmentNav {
    /**
     * True while the activity already shows the premium offer (DetailFragment, found by the tag
     * it is added with).
     */
    @JvmStatic
    fun isShowing(activity: FragmentActivity): Boolean =
        activity.supportFragmentManager.findFragmentByTag(DetailFragment::class.java.simpleName) != null
}
