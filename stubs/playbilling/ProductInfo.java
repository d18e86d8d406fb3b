// Stand-in for Play Billing's ProductDetails, made by the stand-in store from the product it was
// given: id, type ("subs" or "inapp"), title and the price as shown to the user.
package playbilling;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductInfo {
    public final String productId;
    public final String productType;
    public final String title;
    public final String formattedPrice;

    public ProductInfo(String json) throws JSONException {
        JSONObject details = new JSONObject(json);
        this.productId = details.getString("productId");
        this.productType = details.getString("type");
        this.title = details.optString("title");
        // A flat price field; Play Billing reads the price from offer details.
        this.formattedPrice = details.optString("price");
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', type='" + productType + "', title='" + title + "', price='" + formattedPrice + "'}";
    }
}
