/*
 * Copies the remote config values into the shared holders AdsConfig, AppState and BillingStatus
 * and marks the startup state as fetched. It then posts a pass to the main thread that runs and
 * removes every waiting AdsConfig listener, followed by every AppState callback.
 */
package ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.AppState
import app.BaseApplication
import app.billing.AdsConfig
import app.billing.BillingSettings
import billing.BillingStatus

/** Reads the ad and start-flow settings from remote config and then runs what waited for them. */
object AdConfig {
    @JvmStatic
    fun refreshAdValuesNow(context: Context) {
        val config = BillingSettings.current.remoteConfig
        AdsConfig.signInEnabled = config.getBoolean("sign_in_enabled")
        AdsConfig.premiumUnlocked = config.getBoolean("premium_unlocked")
        // Remote numbers come back as Long and are narrowed to Int, as are the cache minutes
        // below.
        AdsConfig.startupDelaySeconds = config.getLong("startup_delay_seconds").toInt()
        AdsConfig.appOpenEnabled = config.getBoolean("app_open_enabled")
        AdsConfig.appOpenAdUnitId = config.getString("app_open_ad_unit_id")
        AdsConfig.appOpenCacheMinutes = config.getLong("app_open_cache_minutes").toInt()
        AppState.interstitialUnitId = config.getString("interstitial_unit_id")
        AppState.rewardedUnitId = config.getString("rewarded_unit_id")
        AppState.needsNotificationPermission = config.getBoolean("needs_notification_permission")
        AppState.isLocked = config.getBoolean("is_locked")
        BillingStatus.notificationsEnabled = config.getBoolean("notifications_enabled")
        // This is set before the post, so the status already reads -1 when any waiting code runs.
        BaseApplication.instance.startupState.status = -1
        Handler(Looper.getMainLooper()).post {
            // The copy-on-write list iterates over a snapshot, so removing entries inside the loop
            // does not throw. Each entry is removed before it runs, so it runs once.
            for (listener in AdsConfig.listeners) {
                AdsConfig.listeners.remove(listener)
                listener.run()
            }
            for (callback in AppState.pendingCallbacks) {
                AppState.pendingCallbacks.remove(callback)
                callback.run()
            }
        }
    }
}
