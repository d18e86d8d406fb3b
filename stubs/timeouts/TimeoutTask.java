// Stand-in for Play Billing's timeout handlers (folded by the shrinker into timeouts.TimeoutTask):
// when a request to the billing service takes too long, its callback hears SERVICE_TIMEOUT.
// kind 12: product details, 13: acknowledge, 14: SkuDetails.
package timeouts;

import app.billing.ProductDetailsCallback;

import billinglogs.LogEvents;

import callbacks.CallbackHolder;

import java.util.ArrayList;

import playbilling.BillingResponse;
import playbilling.BillingResponses;
import playbilling.PlayBillingClient;

public final class TimeoutTask implements Runnable {
    private final int kind;
    private final PlayBillingClient client;
    private final Object callback;

    public TimeoutTask(int kind, PlayBillingClient client, Object callback) {
        this.kind = kind;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        BillingResponse timeout = BillingResponses.SERVICE_TIMEOUT;
        switch (kind) {
            case 12:
                client.eventLogger.logFailure(LogEvents.failure(24, 7, timeout));
                ((ProductDetailsCallback) callback).onProductDetailsResponse(timeout, new ArrayList());
                break;
            case 13:
                client.eventLogger.logFailure(LogEvents.failure(24, 3, timeout));
                ((CallbackHolder) callback).onAcknowledged(timeout);
                break;
            default:
                client.eventLogger.logFailure(LogEvents.failure(24, 8, timeout));
                ((ProductDetailsCallback) callback).onSkuDetailsResponse(timeout, null);
                break;
        }
    }
}
