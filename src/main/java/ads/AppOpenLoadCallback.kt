package ads

import analytics.Analytics
import logging.DebugLogger
import com.quarenex.bebasewithads.BEBaseApplicationWithAds
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(
    val manager: AppOpenAdManager,
    val app: BEBaseApplicationWithAds
) : AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * Called when an app open ad has loaded.
     *
     * @param ad the loaded app open ad.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        Analytics.logEvent("AD_LOAD", "Type", "AppOpen")
        DebugLogger.log()
        // Stamping loadTime lets isAdAvailable expire this ad after four hours. Clearing
        // isLoadingAd lets the next loadAd call go ahead.
        manager.appOpenAd = ad
        manager.isLoadingAd = false
        manager.loadTime = Date().time
        ad.onPaidEventListener = PaidEventListener(13, ad, app)
    }

    /**
     * Called when an app open ad has failed to load.
     *
     * @param loadAdError the error.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        DebugLogger.log()
        Analytics.logEvent(
            "AD_FAILED_TO_LOAD",
            "Type", "AppOpen",
            "Reason", loadAdError.code
        )
        // Clearing the flag is the only state change on failure, so a later loadAd call can retry.
        manager.isLoadingAd = false
    }
}
