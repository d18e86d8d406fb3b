// Stand-in for Play Billing's background request for SkuDetails (the older product details API) of
// subscriptions: the stand-in store answers; the callback hears it on the client's callback handler.
package playbilling;

import app.billing.ProductDetailsCallback;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SkuQueryTask implements Callable<Void> {
    private final PlayBillingClient client;
    private final ArrayList<String> skus;
    private final ProductDetailsCallback callback;

    public SkuQueryTask(PlayBillingClient client, ArrayList<String> skus, ProductDetailsCallback callback) {
        this.client = client;
        this.skus = skus;
        this.callback = callback;
    }

    @Override
    public Void call() throws Exception {
        ArrayList<SkuDetails> details = StandInStore.skuDetails(skus, "subs");
        client.callbackHandler().post(() -> callback.onSkuDetailsResponse(BillingResponses.OK, details));
        return null;
    }
}
