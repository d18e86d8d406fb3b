// Stand-in for the builder of the Play Billing library's internal result record (zzfh builds zzfj):
// zzj sets the response code, zzi the debug message, zzk the failure reason.
package com.google.android.gms.internal.play_billing;

public final class zzfh {
    private int responseCode;
    private String debugMessage = "";
    private int reason;

    public zzfh zzj(int code) {
        responseCode = code;
        return this;
    }

    public zzfh zzi(String message) {
        debugMessage = message;
        return this;
    }

    public zzfh zzk(int failureReason) {
        reason = failureReason;
        return this;
    }

    public zzfj zzc() {
        return new zzfj(responseCode, debugMessage, reason);
    }
}
