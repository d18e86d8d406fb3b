package ads

import app.holder.AppHolder
import app.logging.AdsLogger
import com.quarenex.leveler.LevelerMainActivity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentInfoCallback(
    val activity: LevelerMainActivity
) : ConsentForm.OnConsentFormDismissedListener {
    /**
     * Runs when the form is dismissed, not required or fails. An error is only logged, and the app
     * continues with ConsentFormCallback in every case.
     */
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            AdsLogger.debugLogger.tag("BE_Ads")
            AdsLogger.debugLogger.log(formError.errorCode, formError.message)
            AdsLogger.debugLogger.tag("BE_Ads")
            AdsLogger.debugLogger.logError(formError.errorCode, formError.message)
        }
        AdsLogger.debugLogger.tag("BE_Ads")
        AppHolder.application().onConsentInfoUpdated(
            activity.consentInformation, ConsentFormCallback(activity, 0)
        )
    }

}
