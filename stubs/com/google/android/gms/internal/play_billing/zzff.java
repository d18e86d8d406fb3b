// Stand-in for the Play Billing library's internal "API call succeeded" log event (zzff): the
// operation number and, when given, the feature checked.
package com.google.android.gms.internal.play_billing;

public final class zzff {
    public final int operation;
    public final zzfw feature;

    zzff(int operation, zzfw feature) {
        this.operation = operation;
        this.feature = feature;
    }

    public static zzfe zzv() {
        return new zzfe();
    }

    @Override
    public String toString() {
        return "succeeded operation " + operation + (feature == null ? "" : ", " + feature);
    }
}
