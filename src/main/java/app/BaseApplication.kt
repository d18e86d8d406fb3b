package app

import android.app.Application
import app.billing.BillingSettings

/**
 * Base of the app's Application. [instance] is set when the application object is constructed;
 * [startupState] tells whether the remote settings have been fetched yet.
 */
open class BaseApplication : Application() {
    var supportsAds = false
    /**
     * One per application; current() returns this same object.
     */
    val startupState = StartupState()

    /** Last remote-config fetch status: 0 until the first fetch, then -1 (fetched). */
    class StartupState {
        @Volatile
        var status = 0

        fun current(): StartupState = this
    }

    override fun onCreate() {
        super.onCreate()
        // The remote defaults are loaded here, before anything later in start-up reads them.
        BillingSettings.init(this)
    }

    companion object {
        /**
         * Reading it before it is assigned throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: BaseApplication
    }
}
