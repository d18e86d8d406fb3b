// Stand-in for the builder of the Play Billing library's internal success event (zzfe builds zzff):
// zzj sets the operation, zzi the feature checked.
package com.google.android.gms.internal.play_billing;

public final class zzfe {
    private int operation;
    private zzfw feature;

    public zzfe zzj(int operationNumber) {
        operation = operationNumber;
        return this;
    }

    public zzfe zzi(zzfw checkedFeature) {
        feature = checkedFeature;
        return this;
    }

    public zzff zzc() {
        return new zzff(operation, feature);
    }
}
