/*
 * Reports full-screen ad events to Analytics for one of two kinds of owner, chosen by the
 * constructor. With the application as owner, type 0 means interstitial and type 1 means rewarded.
 * On dismiss or show failure, it clears the app's stored ad, loads a new one and runs the
 * Runnable. With a mediation adapter as owner, type is fixed at 2, and open and close events are
 * passed on to the MediationInterstitialListener.
 */
package ads

import analytics.Analytics
import com.quarenex.bebasewithads.BEBaseApplicationWithAds
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener

class FullScreenCallback : FullScreenContentCallback {
    /**
     * Selects the branch in every handler: 0 is interstitial, 1 is rewarded, and any other value
     * takes the mediation adapter path.
     */
    val type: Int
    /**
     * owner and listener are typed Any so one class can serve both constructors; each handler
     * casts them back according to type.
     */
    val owner: Any
    val listener: Any?

    constructor(app: BEBaseApplicationWithAds, runnable: Runnable?, type: Int) : super() {
        this.type = type
        owner = app
        listener = runnable
    }

    constructor(owner: AbstractAdViewAdapter, listener: MediationInterstitialListener) : super() {
        type = 2
        this.owner = owner
        this.listener = listener
    }

    override fun onAdClicked() {
        when (type) {
            0 -> Analytics.logEvent("AD_CLICK", "Type", "Interstitial")
            1 -> Analytics.logEvent("AD_CLICK", "Type", "Rewarded")
            else -> super.onAdClicked()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (type) {
            0 -> {
                Analytics.logEvent("AD_DISMISS", "Type", "Interstitial")
                // The shared last-shown time is stamped only when an ad is dismissed, not when it
                // fails to show.
                BEBaseApplicationWithAds.lastShownTime = System.currentTimeMillis()
                val app = owner as BEBaseApplicationWithAds
                app.interstitialAd = null
                app.loadInterstitialAd()
                (listener as Runnable?)?.run()
            }
            1 -> {
                // This branch casts the Runnable as non-null, so a rewarded callback must be built
                // with a Runnable; the interstitial branch accepts null.
                Analytics.logEvent("AD_DISMISS", "Type", "Rewarded")
                BEBaseApplicationWithAds.lastShownTime = System.currentTimeMillis()
                val rewardedApp = owner as BEBaseApplicationWithAds
                rewardedApp.rewardedAd = null
                rewardedApp.loadRewardedAd()
                (listener as Runnable).run()
            }
            else -> (listener as MediationInterstitialListener).onAdClosed(owner as AbstractAdViewAdapter)
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (type) {
            0 -> {
                // Show failures are logged under the AD_FAILED_TO_LOAD event name, with the error
                // text as Reason.
                Analytics.logEvent("AD_FAILED_TO_LOAD", "Type", "Interstitial", "Reason", adError.toString())
                val app = owner as BEBaseApplicationWithAds
                app.loadInterstitialAd()
                app.interstitialAd = null
                (listener as Runnable?)?.run()
            }
            1 -> {
                Analytics.logEvent("AD_FAILED_TO_LOAD", "Type", "Rewarded", "Reason", adError.toString())
                val rewardedApp = owner as BEBaseApplicationWithAds
                rewardedApp.loadRewardedAd()
                rewardedApp.rewardedAd = null
                (listener as Runnable).run()
            }
            else -> super.onAdFailedToShowFullScreenContent(adError)
        }
    }

    override fun onAdImpression() {
        when (type) {
            0 -> Analytics.logEvent("AD_IMPRESSION", "Type", "Interstitial")
            1 -> Analytics.logEvent("AD_IMPRESSION", "Type", "Rewarded")
            else -> super.onAdImpression()
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (type) {
            // Type 2 forwards the open event to the adapter's listener instead of logging it.
            0 -> Analytics.logEvent("AD_WATCHED", "Type", "Interstitial")
            1 -> Analytics.logEvent("AD_WATCHED", "Type", "Rewarded")
            else -> (listener as MediationInterstitialListener).onAdOpened(owner as AbstractAdViewAdapter)
        }
    }
}
