/*
 * Runs when the consent form is dismissed. It then hands the activity's consent information to the
 * application so ad setup can go on.
 */
package ads

import app.holder.AppHolder
import logging.DebugLogger
import com.quarenex.leveler.LevelerMainActivity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentInfoCallback(
    val activity: LevelerMainActivity
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            DebugLogger.tag("BE_Ads")
            DebugLogger.log(formError.errorCode, formError.message)
            DebugLogger.tag("BE_Ads")
            DebugLogger.error(formError.errorCode, formError.message)
        }
        DebugLogger.tag("BE_Ads")
        // Runs whether or not the form reported an error, so setup continues with whatever consent
        // status is currently stored.
        AppHolder.application().onConsentInfoUpdated(
            activity.consentInformation, ConsentFormCallback(activity, 0)
        )
    }

}
