// Stand-in for Google Mobile Ads' AppOpenAd: loads answer no fill unless a test set nextAd.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.ResponseInfo;

public class AppOpenAd extends FullScreenAdStandIn {
    /** Test hook: the ad the next load delivers (used once); null means no fill. */
    public static AppOpenAd nextAd;
    /** The ad unit id of the last load request, for tests. */
    public static String lastAdUnitId;

    public AppOpenAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        lastAdUnitId = adUnitId;
        AppOpenAd ad = nextAd;
        nextAd = null;
        answerLoad(ad, callback);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
