// Stand-in for Play Billing's background requests to the billing service. kind 0: product details
// (request = ProductDetailsQuery, callback = ProductDetailsCallback); kind 1: acknowledge a purchase
// (request = RequestParams with the token, callback = the CallbackHolder ack listener). The stand-in
// store answers; the callback hears the result on the client's callback handler.
package playbilling;

import app.billing.ProductDetailsCallback;

import callbacks.CallbackHolder;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import params.RequestParams;

public final class QueryTask implements Callable<Void> {
    private final PlayBillingClient client;
    private final Object request;
    private final Object callback;
    private final int kind;

    public QueryTask(PlayBillingClient client, Object request, Object callback, int kind) {
        this.client = client;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Void call() throws Exception {
        if (kind == 0) {
            ArrayList<ProductInfo> details = StandInStore.productDetails(((ProductDetailsQuery) request).products);
            ProductDetailsCallback detailsCallback = (ProductDetailsCallback) callback;
            client.callbackHandler().post(() -> detailsCallback.onProductDetailsResponse(BillingResponses.OK, details));
        } else {
            boolean acknowledged = StandInStore.acknowledge(((RequestParams) request).value);
            CallbackHolder ackCallback = (CallbackHolder) callback;
            client.callbackHandler().post(() -> ackCallback.onAcknowledged(acknowledged ? BillingResponses.OK : BillingResponses.ITEM_NOT_OWNED));
        }
        return null;
    }
}
