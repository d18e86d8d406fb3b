// Stand-in for Pangle's PAGSdk: init records the config and reports success at once.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public class PAGSdk {
    /** The config of the last init, or null. */
    public static volatile PAGConfig lastConfig;

    /**
     * Success is reported at once and fail never, whatever the config holds; Pangle's init can
     * fail.
     */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        lastConfig = config;
        callback.success();
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }
}
