package text

import android.content.Context
import androidx.annotation.StringRes

/** A string resource with its format arguments, resolved against a context when bound. */
class UiText(@StringRes private val resId: Int, private vararg val args: Any) {

    /**
     * Resolved on every call, so a configuration change yields text for the new locale.
     */
    fun resolve(context: Context): String = context.getString(resId, *args)
}
