// Stand-in for the Play Billing library's internal "API call failed" log event (zzfb): the
// operation number, the failed result and, when given, the feature checked.
package com.google.android.gms.internal.play_billing;

public final class zzfb {
    public final int operation;
    public final zzfj result;
    public final zzfw feature;

    zzfb(int operation, zzfj result, zzfw feature) {
        this.operation = operation;
        this.result = result;
        this.feature = feature;
    }

    public static zzfa zzv() {
        return new zzfa();
    }

    @Override
    public String toString() {
        return "failed operation " + operation + ": " + result + (feature == null ? "" : ", " + feature);
    }
}
