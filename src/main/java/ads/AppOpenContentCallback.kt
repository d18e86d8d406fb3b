package ads

import android.app.Activity
import app.logging.AdsLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenContentCallback(
    val manager: AppOpenAdManager,
    val activity: Activity
) :
    FullScreenContentCallback() {
        val onDismiss: (() -> Unit)? = null

    /**
     * The used ad is dropped before loadAd because loadAd returns early while an unexpired ad is
     * still held. Show failure follows the same path.
     */
    override fun onAdDismissedFullScreenContent() {
        AdsLogger.debugLogger.log()
        manager.appOpenAd = null
        manager.isShowingAd = false
        onDismiss?.invoke()
        manager.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdsLogger.debugLogger.log()
        manager.appOpenAd = null
        manager.isShowingAd = false
        onDismiss?.invoke()
        manager.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {
        AdsLogger.debugLogger.log()
    }
}
