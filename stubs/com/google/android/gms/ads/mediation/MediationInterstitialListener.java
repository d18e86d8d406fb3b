// Stand-in for Google Mobile Ads' mediation MediationInterstitialListener.
package com.google.android.gms.ads.mediation;

/**
 * Only two callbacks are declared; Google Mobile Ads' listener also has onAdLoaded, onAdClicked
 * and others.
 */
public interface MediationInterstitialListener {
    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);
}
