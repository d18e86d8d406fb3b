/*
 * Does for rewarded ads what the interstitial load callback does: it stores the loaded ad on the
 * application, or clears it on failure. Each loaded ad gets a PaidEventListener built with code
 * 15.
 */
package ads

import logging.DebugLogger
import com.quarenex.bebasewithads.BEBaseApplicationWithAds
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(
    val app: BEBaseApplicationWithAds
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        DebugLogger.tag("BE_Ads")
        DebugLogger.log(adError.toString())
        app.rewardedAd = null
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        DebugLogger.tag("BE_Ads")
        DebugLogger.log(rewardedAd)
        DebugLogger.tag("BE_Ads")
        DebugLogger.log(rewardedAd.responseInfo.mediationAdapterClassName)
        app.rewardedAd = rewardedAd
        rewardedAd.onPaidEventListener = PaidEventListener(15, rewardedAd, app)
    }
}
