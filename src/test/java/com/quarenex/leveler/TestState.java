package com.quarenex.leveler;

import app.AppState;
import app.billing.AdsConfig;
import app.billing.BillingProxy;
import app.billing.BillingSettings;
import billing.BillingFlags;
import playbilling.StandInStore;

/** Robolectric keeps static state between tests of one run: each test starts from a fresh process's. */
public final class TestState {
    private TestState() {
    }

    public static void freshProcess() {
        BillingFlags.coldStart = true;
        BillingProxy.instance = null;
        StandInStore.reset();
        AdsConfig.listeners.clear();
        AppState.pendingCallbacks.clear();
        BillingSettings.current.remoteConfig.clearActivated();
    }
}
