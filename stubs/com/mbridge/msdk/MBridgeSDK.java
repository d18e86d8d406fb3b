// Stand-in for Mintegral's MBridgeSDK: keeps the consent status last set (null until set).
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {
    private volatile Integer consentStatus;

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public Integer getConsentStatus() {
        return consentStatus;
    }
}
