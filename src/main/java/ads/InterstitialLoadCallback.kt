/*
 * Receives the outcome of an interstitial ad load. On success, it stores the ad on the
 * application; on failure, it clears the stored ad so the app holds none. Each loaded ad also gets
 * a PaidEventListener built with code 14, the ad and the application.
 */
package ads

import logging.DebugLogger
import com.quarenex.bebasewithads.BEBaseApplicationWithAds
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    val app: BEBaseApplicationWithAds
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        DebugLogger.tag("BE_Ads")
        DebugLogger.log(adError.toString())
        app.interstitialAd = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        DebugLogger.tag("BE_Ads")
        DebugLogger.log(interstitialAd)
        DebugLogger.tag("BE_Ads")
        DebugLogger.log(interstitialAd.responseInfo.mediationAdapterClassName)
        app.interstitialAd = interstitialAd
        interstitialAd.onPaidEventListener = PaidEventListener(14, interstitialAd, app)
    }
}
