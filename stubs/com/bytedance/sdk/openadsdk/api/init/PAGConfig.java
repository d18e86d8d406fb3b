// Stand-in for Pangle's PAGConfig: the app id, icon and debug flag of an init, and the GDPR
// consent value last set (null until set).
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    private static volatile Integer gdprConsent;
    private final String appId;
    private final int appIconId;
    private final boolean debugLog;

    PAGConfig(String appId, int appIconId, boolean debugLog) {
        this.appId = appId;
        this.appIconId = appIconId;
        this.debugLog = debugLog;
    }

    public static void setGDPRConsent(int consent) {
        gdprConsent = consent;
    }

    public static Integer getGDPRConsent() {
        return gdprConsent;
    }

    public String getAppId() {
        return appId;
    }

    public int getAppIconId() {
        return appIconId;
    }

    public boolean getDebugLog() {
        return debugLog;
    }

    public static class Builder {
        private String appId;
        private int appIconId;
        private boolean debugLog;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appIcon(int appIconId) {
            this.appIconId = appIconId;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId, appIconId, debugLog);
        }
    }
}
