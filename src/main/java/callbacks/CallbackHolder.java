package callbacks;

import analytics.Analytics;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.billing.BillingProxy;
import app.billing.PurchaseRestoreHandler;
import app.ui.visibility.PremiumVisibility;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;

import listeners.BillingListener;

import logging.DebugLogger;

import params.RequestParams;

import playbilling.BillingResponse;

/**
 * Small billing callbacks and holders in one class, told apart by kind:
 * 0 the billing client's event logger, 1 a receiver with the context it registers on,
 * 12 the proxy's billing-setup listener (first = BillingProxy, second = Context),
 * 13 the proxy's acknowledge listener (first = BillingProxy, second = the Purchase).
 */
public final class CallbackHolder {
    /**
     * Fixed per instance. Each method below assumes the kind whose first and second hold the
     * matching types; any other pairing throws ClassCastException at the cast.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void logFailure(zzfb event) {
        DebugLogger.debug("BillingClient", event);
    }

    public void logSuccess(zzff event) {
        DebugLogger.debug("BillingClient", event);
    }

    // Setup finished: on OK the stored receipt is refreshed from the owned purchases (which loads the
    // product details when there is none); otherwise the connection is retried while allowed.
    public void onSetupFinished(BillingResponse result) {
        BillingProxy billing = (BillingProxy) first;
        Context context = (Context) second;
        DebugLogger.debug("onBillingSetupFinished", result.code, result.message);
        if (result.code == 0) {
            // Only subscription purchases are queried; the params are copied into a new
            // RequestParams before the call.
            RequestParams queryParams = new RequestParams(8);
            queryParams.value = "subs";
            billing.billingClient.queryPurchases(new RequestParams(queryParams), new PurchaseRestoreHandler(billing, 0));
        } else if (billing.retryConnection) {
            // Runs one second later on the main thread. Each failed setup schedules the next
            // attempt, so retries continue until retryConnection is cleared.
            new Handler(Looper.getMainLooper()).postDelayed(() -> billing.connectToBillingService(context), 1000L);
        }
    }

    // Acknowledged: the purchase is saved and the offer moves on; otherwise the listener hears the error.
    public void onAcknowledged(BillingResponse result) {
        BillingProxy billing = (BillingProxy) first;
        Purchase purchase = (Purchase) second;
        DebugLogger.debug("onAcknowledgePurchaseResponse", result.code, result.message);
        // Read once; it may be null. With no listener, the purchase is still saved, but the
        // analytics event and the screen update are skipped.
        BillingListener listener = billing.listener;
        if (result.code == 0) {
            billing.savePurchase(purchase);
            if (listener != null) {
                Analytics.logEvent("BENEFITS_PURCHASE_SUCCESS", (Bundle) null);
                ((PremiumVisibility) listener.owner).onPurchased();
            }
        } else if (listener != null) {
            listener.onError(result);
        }
    }
}
