/*
 * Handles the response to a query of owned purchases for the billing proxy, in one of two modes
 * fixed at construction. Mode 0 rebuilds the stored receipt from the owned purchases and, if no
 * valid receipt results, loads product details so a purchase can be offered. Any other mode, which
 * onPurchasesUpdated uses, restores purchases matching the selected product, acknowledging or
 * saving each one.
 */
package app.billing;

import analytics.Analytics;

import android.os.Bundle;

import app.ui.visibility.PremiumVisibility;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import listeners.BillingListener;

import playbilling.BillingResponse;

public final class PurchaseRestoreHandler {
    public PurchaseRestoreHandler(BillingProxy billingProxy, int mode) {
        this.mode = mode;
        this.billing = billingProxy;
    }

    public final BillingProxy billing;
    public final int mode;

    // Mode 0 refreshes the stored receipt; any other mode restores purchases.
    public final void handle(BillingResponse result, List list) {
        switch (mode) {
            case 0:
                if (result.code == 0) {
                    // The expiry is zeroed first, so with no qualifying purchase hasValidReceipt
                    // turns false and details get loaded; a failed query leaves prefs untouched.
                    billing.prefs.edit().putLong("ExpireDate", 0L).apply();
                    for (Purchase purchase2 : (List<Purchase>) list) {
                        // Purchases whose "purchaseState" is 4 are skipped; a missing state reads
                        // as 1 and is kept.
                        if (purchase2.c.optInt("purchaseState", 1) != 4) {
                            billing.savePurchase(purchase2);
                        }
                    }
                }
                if (!BillingProxy.hasValidReceipt(billing.prefs)) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(billing.sku);
                    arrayList.add(billing.defaultSku);
                    billing.loadProductDetails(arrayList);
                    break;
                }
                break;
            default:
                int code = result.code;
                if (code == 0) {
                    for (Purchase purchase : (List<Purchase>) list) {
                        if (purchase.c.optInt("purchaseState", 1) != 4) {
                            // With subscriptions enabled, only a purchase whose product ids
                            // include the selected product's id is restored, and nothing is
                            // restored while no product has been selected.
                            if (!billing.subscriptionsEnabled || (billing.selectedProduct != null && purchase.a().contains(billing.selectedProduct.productDetails != null ? billing.selectedProduct.productDetails.productId : billing.selectedProduct.skuDetails.b.optString("productId")))) {
                                if (billing.subscriptionsEnabled) {
                                    Analytics.logEvent("SUBSCRIPTION_RESTORED", (Bundle) null);
                                    Analytics.logEvent("SUBSCRIPTION_RESTORED_ACK", "Acknowledged", purchase.c.optBoolean("acknowledged", true));
                                }
                                // Same split as in onPurchasesUpdated: an unacknowledged purchase
                                // is acknowledged, and an acknowledged one is saved and announced.
                                if (!purchase.c.optBoolean("acknowledged", true)) {
                                    billing.acknowledgePurchase(purchase);
                                } else {
                                    billing.savePurchase(purchase);
                                    BillingListener listener = billing.listener;
                                    if (listener != null) {
                                        Analytics.logEvent("BENEFITS_PURCHASE_SUCCESS", (Bundle) null);
                                        ((PremiumVisibility) listener.owner).onPurchased();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A failed query is only logged, with its code and message.
                    Analytics.logEvent("SUBSCRIPTION_FAILED_RESTORE", "ResponseCode", code, "Message", result.message);
                }
                break;
        }
    }
}
