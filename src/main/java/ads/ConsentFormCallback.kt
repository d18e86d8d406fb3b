package ads

import com.quarenex.bebasewithads.BEBaseApplicationWithAds
import com.quarenex.leveler.LevelerMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs after the consent step once the ad values are refreshed. Kind 0 starts the SDK init, which
 * ends with kind 1; kind 1 loads the first interstitial and rewarded ads unless an entitlement
 * turns ads off.
 */
class ConsentFormCallback(val activity: LevelerMainActivity, val kind: Int) : Runnable {
    override fun run() {
        val app = activity.application as BEBaseApplicationWithAds
        when (kind) {
            // SDK init runs on the IO dispatcher, off the main thread, and reports back through a
            // kind 1 callback.
            0 -> CoroutineScope(Dispatchers.IO).launch {
                app.initSdks(ConsentFormCallback(activity, 1))
            }
            else -> if (app.shouldShowAds()) {
                app.loadInterstitialAd()
                app.loadRewardedAd()
            }
        }
    }
}
