// Stand-in for Meta Audience Network's AudienceNetworkAds: initialising counts the call, marks the
// network initialised and reports success at once (or the failure message a test set).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static volatile boolean initialized;
    /** How often initialize was called, for tests. */
    public static volatile int initializeCount;
    /** Test hook: when set, initialisation fails with this message. */
    public static volatile String initError;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult initResult);
    }

    public static class InitResult {
        private final boolean success;
        private final String message;

        public InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class InitSettingsBuilder {
        private InitListener initListener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            initListener = listener;
            return this;
        }

        public void initialize() {
            initializeCount++;
            String error = initError;
            initialized = error == null;
            if (initListener != null) {
                initListener.onInitialized(
                        new InitResult(error == null, error == null ? "Initialized" : error));
            }
        }
    }
}
