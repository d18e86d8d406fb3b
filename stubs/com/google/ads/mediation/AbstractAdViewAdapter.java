// Stand-in for Google Mobile Ads' com.google.ads.mediation.AbstractAdViewAdapter (a type only).
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

/**
 * Unlike Google Mobile Ads, this stub implements only the interstitial adapter type and declares
 * no methods.
 */
public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
}
