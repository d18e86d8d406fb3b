// Stand-in for Google Mobile Ads' InterstitialAd: loads answer no fill unless a test set nextAd.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd extends FullScreenAdStandIn {
    /** Test hook: the ad the next load delivers (used once); null means no fill. */
    public static InterstitialAd nextAd;
    /** The ad unit id of the last load request, for tests. */
    public static String lastAdUnitId;

    public InterstitialAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        lastAdUnitId = adUnitId;
        InterstitialAd ad = nextAd;
        nextAd = null;
        answerLoad(ad, callback);
    }
}
