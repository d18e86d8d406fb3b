// Stand-in for Play Billing's QueryProductDetailsParams.Product: one product id and type to query.
package playbilling;

import products.ProductBuilder;

public final class ProductQuery {
    public final String productId;
    public final String productType;

    public ProductQuery(ProductBuilder builder) {
        // Unlike Play Billing, a null id is not refused.
        if (builder.type == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        this.productId = builder.id;
        this.productType = builder.type;
    }
}
