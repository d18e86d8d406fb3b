/*
 * Receives the result of a details query, from either the current or the legacy API, and stores
 * each product in the proxy's productEntries under its product id. It then runs the completion
 * task. Any non-zero code, or a legacy reply with no list, goes to the proxy's listener as an
 * error.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

import listeners.BillingListener;

import loading.DetailsLoadedTask;

import playbilling.BillingResponse;
import playbilling.ProductInfo;

public final class ProductDetailsCallback {
    public ProductDetailsCallback(BillingProxy billingProxy, DetailsLoadedTask loadedTask) {
        this.billing = billingProxy;
        this.onComplete = loadedTask;
    }

    public final BillingProxy billing;
    /**
     * Runs after a successful load; loadProductDetails passes a DetailsLoadedTask here.
     */
    public final Runnable onComplete;

    public void onProductDetailsResponse(BillingResponse result, ArrayList list) {
        int code = result.code;
        Log.d("ExampleBillingProxy", "onProductDetailsResponse: " + code + " List: " + list);
        if (code == 0) {
            for (ProductInfo productInfo : (ArrayList<ProductInfo>) list) {
                // An entry with an id that is already present replaces the earlier one.
                billing.productEntries.put(productInfo.productId, new ProductEntry(productInfo, null));
            }
            Runnable runnable = onComplete;
            if (runnable != null) {
                runnable.run();
                return;
            } else {
                BillingListener idleListener = billing.listener;
                return;
            }
        }
        BillingListener errorListener = billing.listener;
        if (errorListener != null) {
            errorListener.onError(result);
        }
    }

    public void onSkuDetailsResponse(BillingResponse result, ArrayList list) {
        int code = result.code;
        Log.d("ExampleBillingProxy", "onSkuDetailsResponse: " + code);
        // Code 0 with a null list is treated as an error and passed on with its code of 0.
        if (code == 0 && list != null) {
            for (SkuDetails skuDetails : (ArrayList<SkuDetails>) list) {
                billing.productEntries.put(skuDetails.b.optString("productId"), new ProductEntry(null, skuDetails));
            }
            Runnable runnable = onComplete;
            if (runnable != null) {
                runnable.run();
                return;
            } else {
                BillingListener idleListener = billing.listener;
                return;
            }
        }
        BillingListener errorListener = billing.listener;
        if (errorListener != null) {
            errorListener.onError(result);
        }
    }
}
