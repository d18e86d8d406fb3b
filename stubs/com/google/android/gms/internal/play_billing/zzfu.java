// Stand-in for the builder of the Play Billing library's internal feature record (zzfu builds zzfw).
package com.google.android.gms.internal.play_billing;

public final class zzfu {
    private int feature;

    public zzfu zzi(int featureNumber) {
        feature = featureNumber;
        return this;
    }

    public zzfw zzc() {
        return new zzfw(feature);
    }
}
