package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's one analytics front. Events go to Firebase Analytics once the main activity has set
 * [firebaseAnalytics]; before that they are dropped.
 */
object Analytics {
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    @JvmStatic
    fun logEvent(name: String, params: Bundle?) {
        firebaseAnalytics?.logEvent(name, params)
    }

    /** Logs [name] with alternating keys and values; values are stored by their type. */
    @JvmStatic
    fun logEvent(name: String, vararg keysAndValues: Any?) {
        val bundle = Bundle()
        var i = 0
        // Values are read in pairs, and a trailing key without a value is ignored. For example,
        // ("a", 1, "b") stores only a=1.
        while (i + 1 < keysAndValues.size) {
            // A null key becomes the string "null".
            val key = keysAndValues[i].toString()
            // Other types, Double included, are stored as strings, and a null value is stored as a
            // null string.
            when (val value = keysAndValues[i + 1]) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value?.toString())
            }
            i += 2
        }
        logEvent(name, bundle)
    }

    @JvmStatic
    fun logEventWithParam(name: String, key: String, value: String) {
        val bundle = Bundle()
        bundle.putString(key, value)
        logEvent(name, bundle)
    }
}
