// Stand-in for Google Mobile Ads' AdRequest: a request carries nothing the stand-in needs.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a load failure carries when the network has no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
