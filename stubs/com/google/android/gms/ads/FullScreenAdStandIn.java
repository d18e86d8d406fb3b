// Shared part of the stand-ins for Google Mobile Ads' full-screen ads (AppOpenAd, InterstitialAd,
// RewardedAd): an ad exists only when a test made one; it keeps its callbacks so a test can fire
// the paid event or the dismissal.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAdStandIn {
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private Activity shownIn;

    protected FullScreenAdStandIn(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    /** Answers a load: the ad a test supplied, else no fill. */
    protected static <T> void answerLoad(T suppliedAd, AdLoadCallback<T> callback) {
        // The callback runs before load returns, on the caller's thread; Google Mobile Ads calls
        // it later, after its request.
        if (suppliedAd != null) {
            callback.onAdLoaded(suppliedAd);
        } else {
            callback.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** The activity the ad was shown in, or null while it was never shown. */
    public Activity getShownIn() {
        return shownIn;
    }

    /** Shows the ad: it counts as shown and seen; dismissal is left to the test. */
    public void show(Activity activity) {
        shownIn = activity;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdImpression();
        }
    }
}
