package ads

import app.holder.AppHolder
import app.logging.AdsLogger
import com.quarenex.leveler.LevelerMainActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Receives the consent info update result for the main activity.
 */
class ConsentUpdateListener(val activity: LevelerMainActivity) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        AdsLogger.debugLogger.tag("BE_Ads")
        AdsLogger.debugLogger.logError(formError.errorCode, formError.message)
        // The app still continues after a failed update, with no form callback.
        AppHolder.application().onConsentInfoUpdated(activity.consentInformation, null)
    }

    override fun onConsentInfoUpdateSuccess() {
        AdsLogger.debugLogger.tag("BE_Ads")
        AdsLogger.debugLogger.logInfo(activity.consentInformation.consentStatus)
        val listener = ConsentInfoCallback(
            activity
        )
        // Reports straight to the listener when ads can already be requested,
        // otherwise loads and shows the consent form first.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener)
    }


}
