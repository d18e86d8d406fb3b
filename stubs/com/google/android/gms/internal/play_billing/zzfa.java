// Stand-in for the builder of the Play Billing library's internal failure event (zzfa builds zzfb):
// zzi sets the result, zzk the operation, zzj the feature checked.
package com.google.android.gms.internal.play_billing;

public final class zzfa {
    private int operation;
    private zzfj result;
    private zzfw feature;

    public zzfa zzi(zzfh resultBuilder) {
        result = resultBuilder.zzc();
        return this;
    }

    public zzfa zzk(int operationNumber) {
        operation = operationNumber;
        return this;
    }

    public zzfa zzj(zzfw checkedFeature) {
        feature = checkedFeature;
        return this;
    }

    public zzfb zzc() {
        return new zzfb(operation, result, feature);
    }
}
