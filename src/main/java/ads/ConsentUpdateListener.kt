/*
 * Receives the result of a consent information update for the main activity. On failure, it logs
 * the error and tells the application to go on with the current consent information and no form
 * callback. On success, it logs the consent status and loads and shows the consent form if
 * required. ConsentInfoCallback then finishes the flow.
 */
package ads

import app.holder.AppHolder
import logging.DebugLogger
import com.quarenex.leveler.LevelerMainActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentUpdateListener(val activity: LevelerMainActivity) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        DebugLogger.tag("BE_Ads")
        DebugLogger.error(formError.errorCode, formError.message)
        AppHolder.application().onConsentInfoUpdated(activity.consentInformation, null)
    }

    override fun onConsentInfoUpdateSuccess() {
        DebugLogger.tag("BE_Ads")
        DebugLogger.info(activity.consentInformation.consentStatus)
        val listener = ConsentInfoCallback(
            activity
        )
        // Reports straight to the listener when ads can already be requested,
        // otherwise loads and shows the consent form first.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener)
    }


}
