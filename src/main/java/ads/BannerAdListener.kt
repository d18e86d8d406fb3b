/*
 * Listens to one banner AdView and reports its clicks, impressions, loads and load failures to
 * Analytics under the type Banner. Loads and failures are also written to the debug log under the
 * BE_Ads tag.
 */
package ads

import analytics.Analytics
import logging.DebugLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(val adView: AdView) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        Analytics.logEvent("AD_CLICK", "Type", "Banner")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        DebugLogger.tag("BE_Ads")
        // Logs the error code, the message and the response info attached to the failed request.
        DebugLogger.error(adError.code, adError.message, adError.responseInfo)
        Analytics.logEvent(
            "AD_FAILED_TO_LOAD",
            "Type", "Banner",
            "Reason", adError.code
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Analytics.logEvent("AD_IMPRESSION", "Type", "Banner")
    }

    override fun onAdLoaded() {
        DebugLogger.tag("BE_Ads")
        // responseInfo can be null, so the adapter class name may be logged as null.
        DebugLogger.log(adView.responseInfo?.mediationAdapterClassName)
        Analytics.logEvent("AD_LOAD", "Type", "Banner")
        super.onAdLoaded()
    }
}
