/*
 * Pushes the stored consent status to each mediation network, starts the ad SDKs, and then hands
 * completion to the main dispatcher. Consent comes from the application's consentInformation,
 * which may be null; only the OBTAINED status counts as consent. After Audience Network, Pangle
 * and Mobile Ads are started, an AppOpenAdManager is created if app open ads are enabled. initSdks
 * returns only after the DelayedRunCoroutine block, built with onComplete, finishes on
 * mainDispatcher.
 */
package ads

import app.billing.AdsConfig
import app.ads.facebook.FacebookInitManager
import app.consent.GdprConsentStore
import com.quarenex.bebasewithads.BEBaseApplicationWithAds
import com.quarenex.leveler.R
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.inmobi.sdk.InMobiSdk
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.VunglePrivacySettings
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

suspend fun BEBaseApplicationWithAds.initSdks(onComplete: Runnable) {
    // Vungle is told only when consent was obtained; otherwise its GDPR status is left unchanged
    // here.
    if (consentInformation != null &&
        consentInformation!!.consentStatus == ConsentInformation.ConsentStatus.OBTAINED
    ) {
        VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
    }
    // The InMobi consent-available key is always true; the gdpr key carries whether consent was
    // obtained.
    val gdprJson = JSONObject()
    try {
        gdprJson.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
        gdprJson.put(
            "gdpr",
            consentInformation != null &&
            consentInformation!!.consentStatus == ConsentInformation.ConsentStatus.OBTAINED
        )
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    // Only an InMobi SDK that is already initialized is updated here; the same JSON is also saved
    // to GdprConsentStore.
    if (InMobiSdk.isSDKInitialized()) {
        InMobiSdk.updateGDPRConsent(gdprJson)
    }
    GdprConsentStore.gdprJson = gdprJson
    val status = consentInformation?.consentStatus
    // Pangle gets 1 when consent was obtained and -1 otherwise, including when consentInformation
    // is null; MBridge below gets 1 or 0 instead.
    PAGConfig.setGDPRConsent(
        if (status != null && status == ConsentInformation.ConsentStatus.OBTAINED
        ) 1
        else -1
    )
    MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(
        this, if (consentInformation?.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) 1
        else 0
    )

    // Skipped if Audience Network is already initialized. Otherwise the stored FacebookInitManager
    // is reused, or a new one is created and stored, and used as the init listener.
    if (!AudienceNetworkAds.isInitialized(this)) {
        AudienceNetworkAds
            .buildInitSettings(this)
            .withInitListener(FacebookInitManager.instance
                ?: FacebookInitManager().also { FacebookInitManager.instance = it })
            .initialize()
    }

    PAGSdk.init(
        this, PAGConfig.Builder()
            .appId(getString(R.string.PANGLE_ID))
            .appIcon(R.mipmap.ic_launcher)
            .debugLog(false)
            .build(), PangleInitCallback()
    )
    MobileAds.initialize(this@initSdks, AdMobInitListener())
    // The manager is created only once, so repeated calls keep the existing one.
    if (AdsConfig.appOpenEnabled &&
        appOpenAdManager == null
    ) {
        appOpenAdManager = AppOpenAdManager(this)
    }

    withContext(
        mainDispatcher, DelayedRunCoroutine(this, onComplete)
    )
}
