package com.quarenex.leveler;

import app.AppState;
import app.billing.AdsConfig;
import app.billing.BillingProxy;
import app.billing.BillingSettings;
import billing.BillingFlags;
import java.io.File;

import org.robolectric.RuntimeEnvironment;

import playbilling.StandInStore;

/** Robolectric keeps static state between tests of one run: each test starts from a fresh process's. */
public final class TestState {
    private TestState() {
    }

    public static void freshProcess() {
        // A new process begins with a cold start.
        BillingFlags.coldStart = true;
        BillingProxy.instance = null;
        StandInStore.reset();
        AdsConfig.listeners.clear();
        AppState.pendingCallbacks.clear();
        // This is cleared first, so the apps_json_url set below is not wiped out.
        BillingSettings.current.remoteConfig.clearActivated();
        // The start's apps-JSON download reads a local file that isn't there, never the fixed address.
        BillingSettings.current.remoteConfig.setActivated("apps_json_url",
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "no-apps.json").toURI().toString());
    }
}
