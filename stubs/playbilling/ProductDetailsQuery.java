// Stand-in for Play Billing's QueryProductDetailsParams: the products to query.
package playbilling;

import com.google.android.gms.internal.play_billing.zzu;

public final class ProductDetailsQuery {
    public zzu<ProductQuery> products;
}
