// Stand-in for an InMobi SDK internal (com.inmobi.media.ie) whose two startup hooks StartupTask
// actions 3 (d) and 4 (b) call with a Context. The SDK is not rebuilt: each hook only keeps the
// application context it is handed and counts its call.
package com.inmobi.media;

import android.content.Context;

public final class ie {
    public static Context appContext;
    public static int bCalls;
    public static int dCalls;

    private ie() {
    }

    public static void b(Context context) {
        appContext = context.getApplicationContext();
        bCalls++;
    }

    public static void d(Context context) {
        appContext = context.getApplicationContext();
        dCalls++;
    }
}
