package listeners;

import logging.DebugLogger;

import playbilling.BillingResponse;

/**
 * A screen's listener on the billing proxy: owner is the part of the screen that moves on after a
 * purchase (a PremiumVisibility); onError hears a billing request that failed.
 */
public class BillingListener {
    public final Object owner;

    public BillingListener(Object owner) {
        this.owner = owner;
    }

    /**
     * Public and non-final, so it can be overridden. This version only logs the response code and
     * message.
     */
    public void onError(BillingResponse result) {
        DebugLogger.error("BillingListener.onError", result.code, result.message);
    }
}
