/*
 * Handles the full-screen events of one shown app open ad. When the ad closes or fails to show, it
 * clears the manager's ad and showing flag, then starts loading the next ad.
 */
package ads

import android.app.Activity
import logging.DebugLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenContentCallback(
    val manager: AppOpenAdManager,
    val activity: Activity
) :
    FullScreenContentCallback() {
        val onDismiss: (() -> Unit)? = null

    override fun onAdDismissedFullScreenContent() {
        DebugLogger.log()
        // The spent ad is cleared before loadAd is called, so isAdAvailable reads false and loadAd
        // does not return early.
        manager.appOpenAd = null
        manager.isShowingAd = false
        onDismiss?.invoke()
        manager.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        DebugLogger.log()
        manager.appOpenAd = null
        manager.isShowingAd = false
        onDismiss?.invoke()
        manager.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {
        DebugLogger.log()
    }
}
