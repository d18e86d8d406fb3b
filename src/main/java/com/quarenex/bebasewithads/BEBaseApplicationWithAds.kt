/*
 * An Application that turns on ad support, starts Adjust attribution, tracks the started activity,
 * and loads AdMob interstitial and rewarded ads once consent allows. onConsentInfoUpdated stores
 * the consent state, refreshes the ad settings on an IO coroutine, then runs the caller's
 * callback. Until then, consentInformation is null and both load methods only log. Ad unit IDs
 * from AppState win over the string resources when they are not blank. trackAdRevenue forwards
 * paid-ad values to Adjust.
 */
package com.quarenex.bebasewithads

import ads.AdConfig
import ads.AdjustActivityCallbacks
import ads.AppOpenAdManager
import ads.InterstitialLoadCallback
import ads.RewardedLoadCallback
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.AppState
import app.BaseApplication
import app.billing.BillingProxy
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.ump.ConsentInformation
import com.quarenex.leveler.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.DebugLogger

open class BEBaseApplicationWithAds : BaseApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Set when an activity starts, and cleared on stop only when the stopping activity is still
     * the stored one. This way, a late stop from an older activity does not erase a newer one.
     */
    var currentActivity: Activity? = null
    var consentInformation: ConsentInformation? = null
    var interstitialAd: InterstitialAd? = null
    var rewardedAd: RewardedAd? = null
    var appOpenAdManager: AppOpenAdManager? = null

    /**
     * Runs at construction, before onCreate, so BaseApplication.instance refers to this object
     * from the earliest point on.
     */
    init {
        supportsAds = true
        instance = this
    }

    val mainDispatcher = Dispatchers.Main

    companion object {
        @JvmField
        val defaultValue: Int = 0

        @JvmField
        var lastShownTime: Long = 0

        @JvmStatic
        fun trackAdRevenue(adValue: AdValue, responseInfo: AdapterResponseInfo) {
            DebugLogger.tag("BE_Ads")
            DebugLogger.debug()
            val adRevenue = AdjustAdRevenue("admob_sdk")

            // This converts micros to currency units: 1,500,000 micros becomes 1.5.
            val revenue = adValue.valueMicros / 1000000.0
            adRevenue.setRevenue(revenue, adValue.currencyCode)

            // The revenue is credited to the ad source named in the adapter response.
            adRevenue.setAdRevenueNetwork(responseInfo.adSourceName)

            Adjust.trackAdRevenue(adRevenue)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Only warnings and errors from the Adjust SDK reach logcat.
        val adjustConfig = AdjustConfig(this, getString(R.string.adjust_key), AdjustConfig.ENVIRONMENT_PRODUCTION)
        adjustConfig.logLevel = LogLevel.WARN
        Adjust.onCreate(adjustConfig)

        // AdjustActivityCallbacks is registered before this class, so it receives each lifecycle
        // event first.
        registerActivityLifecycleCallbacks(AdjustActivityCallbacks())
        registerActivityLifecycleCallbacks(this)
    }

    fun loadInterstitialAd() {
        // takeIf yields null both when no consent info has arrived yet and when it forbids
        // requests. Either case falls through to the run block, which logs the status, or null if
        // none exists yet.
        consentInformation?.takeIf { it.canRequestAds() }?.let {
            val adRequest = AdRequest.Builder().build()
            var interstitialId = AppState.interstitialUnitId
            // An empty or blank ID from AppState falls back to the ID bundled in resources.
            if (interstitialId.isBlank()) {
                interstitialId = getString(R.string.admob_interstitial_id)
            }
            InterstitialAd.load(
                this,
                interstitialId,
                adRequest,
                InterstitialLoadCallback(this)
            )
        } ?: run {
            DebugLogger.tag("BE_Ads")
            DebugLogger.info(consentInformation?.consentStatus)
        }
    }

    fun loadRewardedAd() {
        consentInformation?.takeIf { it.canRequestAds() }?.let {
            val adRequest = AdRequest.Builder().build()
            var rewardedId = AppState.rewardedUnitId
            if (rewardedId.isBlank()) {
                rewardedId = getString(R.string.admob_rewarded_id)
            }
            RewardedAd.load(this, rewardedId, adRequest, RewardedLoadCallback(this))
        } ?: run {
            DebugLogger.tag("BE_Ads")
            DebugLogger.info(consentInformation?.consentStatus)
        }
    }

    fun shouldShowAds(): Boolean {
        // Ads are wanted only when the user holds no entitlement from BillingProxy.
        return !BillingProxy.hasAnyEntitlement(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Compared by reference, so only the activity stored at start clears the field.
        if (activity == currentActivity) {
            currentActivity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    fun onConsentInfoUpdated(
        consentInformation: ConsentInformation,
        callback: Runnable?
    ) {
        DebugLogger.tag("BE_Ads")
        DebugLogger.info(consentInformation.consentStatus, consentInformation)
        this.consentInformation = consentInformation
        // The callback runs on the IO dispatcher after refreshAdValuesNow returns, not on the main
        // thread, so any UI work inside it has to switch threads.
        CoroutineScope(Dispatchers.IO).launch {
            AdConfig.refreshAdValuesNow(this@BEBaseApplicationWithAds)
            callback?.run()
        }
    }
}
