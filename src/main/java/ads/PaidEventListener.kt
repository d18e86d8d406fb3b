package ads

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.quarenex.bebasewithads.BEBaseApplicationWithAds

/**
 * Sends each paid event of a loaded ad to Adjust, with the ad source that served it; [kind] tells
 * the ad's type: 13 app open, 14 interstitial, 15 rewarded.
 */
class PaidEventListener(
    val kind: Int,
    val ad: Any,
    val app: BEBaseApplicationWithAds
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // Any kind other than 13 or 14 is read as rewarded. An ad object of another type throws
        // ClassCastException.
        val responseInfo = when (kind) {
            13 -> (ad as AppOpenAd).responseInfo
            14 -> (ad as InterstitialAd).responseInfo
            else -> (ad as RewardedAd).responseInfo
        }
        // Without the serving adapter's info there is no ad source to report.
        responseInfo?.loadedAdapterResponseInfo?.let {
            BEBaseApplicationWithAds.trackAdRevenue(adValue, it)
        }
    }
}
