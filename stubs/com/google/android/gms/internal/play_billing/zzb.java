// Stand-in for the Play Billing library's internal logger (com.google.android.gms.internal.play_billing.zzb):
// zzi logs an informational line, zzj a warning, both to logcat under the given tag.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    private zzb() {
    }

    public static void zzi(String tag, String message) {
        Log.i(tag, message);
    }

    public static void zzj(String tag, String message) {
        Log.w(tag, message);
    }
}
