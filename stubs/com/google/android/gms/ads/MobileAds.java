// Stand-in for Google Mobile Ads' MobileAds: initialising counts the call and reports completion
// at once; no mediation adapters are present.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /** How often initialize was called, for tests. */
    public static int initializeCount;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initializeCount++;
        // The listener runs at once with no adapters listed; Google Mobile Ads reports after
        // initialising, with its adapters.
        listener.onInitializationComplete(
                new InitializationStatus(Collections.<String, AdapterStatus>emptyMap()));
    }
}
