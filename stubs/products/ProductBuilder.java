// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (folded by the shrinker into
// products.ProductBuilder): the product id and type of one product to query.
package products;

/**
 * Nothing checks these fields, unlike Play Billing, whose build() rejects a missing id or type.
 */
public final class ProductBuilder {
    public String id;
    public String type;
}
