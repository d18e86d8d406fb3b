// Stand-in for Google's User Messaging Platform entry point. One ConsentInformation per process;
// no form is ever shown: when none is required the listener gets a null error at once, when one
// is required (status 2) it gets the form error a test set (null by default).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        // The status is left unchanged, so it stays required; UMP shows the form and the answer
        // can change it.
        listener.onConsentFormDismissed(info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED ? info.getFormError() : null);
    }
}
