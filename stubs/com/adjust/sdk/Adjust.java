// Stand-in for the Adjust SDK entry point: sends nothing, records what it receives for tests.
package com.adjust.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Adjust {
    /** The config of the last onCreate, or null. */
    public static volatile AdjustConfig config;
    /** Whether the last activity event was a resume (true) or a pause (false). */
    public static volatile boolean resumed;
    /** Every ad revenue tracked, in order. */
    public static final List<AdjustAdRevenue> adRevenues = new CopyOnWriteArrayList<>();

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        adRevenues.add(adRevenue);
    }
}
