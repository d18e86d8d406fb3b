// Stand-in for the Play Billing library's internal log record of a billing result (zzfj): the
// response code, its debug message and the library's reason number for the failure.
package com.google.android.gms.internal.play_billing;

public final class zzfj {
    public final int responseCode;
    public final String debugMessage;
    public final int reason;

    zzfj(int responseCode, String debugMessage, int reason) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.reason = reason;
    }

    public static zzfh zzv() {
        return new zzfh();
    }

    @Override
    public String toString() {
        return "result " + responseCode + " (" + debugMessage + "), reason " + reason;
    }
}
