// Stand-in for Google's User Messaging Platform ConsentInformation. Status values as in UMP:
// 0 unknown, 1 not required, 2 required, 3 obtained. Nothing is asked of a server: the status,
// canRequestAds and an update error are what a test sets (defaults: unknown, no requests, success).
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    private volatile int consentStatus = ConsentStatus.UNKNOWN;
    private volatile boolean canRequestAds = false;
    private volatile FormError updateError;
    private volatile FormError formError;

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }

    /** Answers at once: the failure listener gets the error a test set, else success. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Status and canRequestAds stay as a test set them; UMP refreshes both from its server on
        // an update.
        FormError error = updateError;
        if (error != null) {
            onFailure.onConsentInfoUpdateFailure(error);
        } else {
            onSuccess.onConsentInfoUpdateSuccess();
        }
    }

    /** Test hook. */
    public void setConsentStatus(int consentStatus) {
        this.consentStatus = consentStatus;
    }

    /** Test hook. */
    public void setCanRequestAds(boolean canRequestAds) {
        this.canRequestAds = canRequestAds;
    }

    /** Test hook: the error the next consent info updates fail with (null: they succeed). */
    public void setUpdateError(FormError updateError) {
        this.updateError = updateError;
    }

    /** Test hook: the error a required consent form reports when dismissed (null: none). */
    public void setFormError(FormError formError) {
        this.formError = formError;
    }

    FormError getFormError() {
        return formError;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
