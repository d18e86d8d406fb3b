// Stand-in for InMobi's InMobiSdk: nothing in the app initialises InMobi (its mediation adapter
// would), so it is initialised only when a test says so; the last GDPR consent is kept.
package com.inmobi.sdk;

import org.json.JSONObject;

public class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";
    /** Test hook: whether the SDK counts as initialised. */
    public static volatile boolean initialized;
    /** The consent JSON of the last updateGDPRConsent, or null. */
    public static volatile JSONObject gdprConsent;

    public static boolean isSDKInitialized() {
        return initialized;
    }

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }
}
