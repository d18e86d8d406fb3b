package loading;

import app.billing.BillingProxy;
import app.billing.ProductEntry;

import java.util.ArrayList;

import logging.DebugLogger;

/**
 * Runs when product details have loaded: selects the first requested product the store knows
 * (the remote-config sku, else the default sku), so the offer shows it and the purchase buys it.
 */
public final class DetailsLoadedTask implements Runnable {
    private final BillingProxy billing;
    private final ArrayList productIds;

    public DetailsLoadedTask(BillingProxy billing, ArrayList productIds) {
        this.billing = billing;
        this.productIds = productIds;
    }

    @Override
    public void run() {
        // The list order is the preference order. The first id with an entry wins, so the
        // remote-config sku beats the default one.
        for (Object productId : productIds) {
            ProductEntry entry = (ProductEntry) billing.productEntries.get(productId);
            if (entry != null) {
                billing.sku = (String) productId;
                billing.selectedProduct = entry;
                DebugLogger.debug("Product details loaded, selected", productId);
                return;
            }
        }
        // When none is known, sku and selectedProduct keep their earlier values.
        DebugLogger.warn("Product details loaded, none of", productIds, "is known");
    }
}
