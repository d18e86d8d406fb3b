// Stand-in for a Vungle SDK internal (com.vungle.ads.internal.S_2) whose startup hook
// StartupTask action 2 calls with a Context. The SDK is not rebuilt: the hook only keeps the
// application context it is handed.
package com.vungle.ads.internal;

import android.content.Context;

public final class S_2 {
    public static Context appContext;

    private S_2() {
    }

    public static void a(Context context) {
        appContext = context.getApplicationContext();
    }
}
