// Stand-in for Google Mobile Ads' RewardedAd: loads answer no fill unless a test set nextAd.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd extends FullScreenAdStandIn {
    /** Test hook: the ad the next load delivers (used once); null means no fill. */
    public static RewardedAd nextAd;
    /** The ad unit id of the last load request, for tests. */
    public static String lastAdUnitId;

    public RewardedAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        lastAdUnitId = adUnitId;
        RewardedAd ad = nextAd;
        nextAd = null;
        answerLoad(ad, callback);
    }
}
