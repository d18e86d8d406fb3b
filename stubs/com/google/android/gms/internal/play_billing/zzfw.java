// Stand-in for the Play Billing library's internal log record naming the feature a call checked (zzfw).
package com.google.android.gms.internal.play_billing;

public final class zzfw {
    public final int feature;

    zzfw(int feature) {
        this.feature = feature;
    }

    public static zzfu zzv() {
        return new zzfu();
    }

    @Override
    public String toString() {
        return "feature " + feature;
    }
}
