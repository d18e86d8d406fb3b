package ads

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.AdsConfig
import logging.DebugLogger
import com.quarenex.bebasewithads.BEBaseApplicationWithAds
import com.quarenex.leveler.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Lifecycle observer that keeps at most one app open ad loaded and shows it when the app starts.
 * The flags guard against parallel loads and double shows.
 */
class AppOpenAdManager(val app: BEBaseApplicationWithAds) :
    DefaultLifecycleObserver {
    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    var isShowingAd = false

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    var loadTime: Long = 0

    /**
     * Check if ad exists and was loaded less than four hours ago.
     */
    val isAdAvailable: Boolean
        get() = (appOpenAd != null
                && Date().time - loadTime < TimeUnit.HOURS.toMillis(4))

    fun loadAd(context: Context) {
        // Do not load an ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable) {
            return
        }
        // Set before the asynchronous load so that repeat calls return early until a load callback
        // clears it.
        isLoadingAd = true
        val request: AdRequest = AdRequest.Builder().build()
        // Falls back to the test ad unit when no ad unit is configured.
        val adUnitId =
            if (AdsConfig.appOpenAdUnitId.isNotBlank()) {
                AdsConfig.appOpenAdUnitId
            } else {
                app.getString(R.string.test_app_open)
            }
        AppOpenAd.load(
            context, adUnitId, request,
            AppOpenLoadCallback(this, app)
        )
    }

    /**
     * Show the ad if one isn't already showing and none was shown recently.
     */
    override fun onStart(owner: LifecycleOwner) {
        // Shows only when more than appOpenCacheMinutes have passed since the last recorded show.
        // With nothing stored the time is 0, so the first start passes.
        val lastTime = app.getSharedPreferences("BEAds", Context.MODE_PRIVATE)
            .getLong("lastAppOpenAd", 0)
        if (System.currentTimeMillis() - lastTime > TimeUnit.MINUTES.toMillis(
                AdsConfig.appOpenCacheMinutes.toLong()
            )
        ) {
            val activity = app.currentActivity
            if (activity != null) {
                if (isShowingAd) {
                    // If the app open ad is already showing, do not show the ad again.
                    DebugLogger.log()
                } else if (!app.shouldShowAds()) {
                    DebugLogger.log()
                } else if (!isAdAvailable) {
                    // If the app open ad is not available yet, load it instead.
                    DebugLogger.log()
                    // This start shows nothing; the loaded ad waits for a later start.
                    loadAd(activity)
                } else {
                    appOpenAd?.fullScreenContentCallback =
                        AppOpenContentCallback(
                            this,
                            activity
                        )
                    // Set before show() so that a second onStart during the ad does not show it
                    // again. The content callback clears it.
                    isShowingAd = true
                    appOpenAd?.show(activity)
                    // The show time is stored when show() is called, not when the ad is dismissed.
                    app.getSharedPreferences("BEAds", Context.MODE_PRIVATE)
                        .edit()
                        .putLong("lastAppOpenAd", System.currentTimeMillis())
                        .apply()
                }
            }
        }
    }
}
