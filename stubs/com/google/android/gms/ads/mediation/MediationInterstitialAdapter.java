// Stand-in for Google Mobile Ads' mediation MediationInterstitialAdapter (a type only).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
