/*
 * Holds one loaded product as exactly one of current product details or legacy SkuDetails. The
 * constructor throws when both or neither are given, so readers can check productDetails for null
 * and otherwise use skuDetails.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.Objects;

import logging.DebugLogger;

import playbilling.ProductInfo;

public final class ProductEntry {
    public ProductEntry(ProductInfo productInfo, SkuDetails skuDetails) {
        boolean exclusive = true;
        if (productInfo == null && skuDetails == null) {
            throw new IllegalStateException("Must have ProductDetails or SkuDetails");
        }
        if (productInfo != null && skuDetails != null) {
            exclusive = false;
        }
        if (exclusive) {
            this.productDetails = productInfo;
            this.skuDetails = skuDetails;
            Objects.toString(productInfo);
            Objects.toString(skuDetails);
            DebugLogger.log(new Object[0]);
            return;
        }
        throw new IllegalStateException("Can't have both ProductDetails and SkuDetails");
    }

    public final ProductInfo productDetails;
    public final SkuDetails skuDetails;
}
