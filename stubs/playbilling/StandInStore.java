// Stands in for the Google Play Store's billing service. It lives in this process, so the stand-in
// client (PlayBillingClient) always finds and binds it; there is no server. It knows no products and
// no purchases until a test's own call adds them, and every purchase flow answers "user cancelled"
// (code 1) unless a test's own call (payNextPurchase) makes the next one paid.
//
// Test hooks: addProduct, addPurchase, payNextPurchase, isAcknowledged, reset.
package playbilling;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInStore {
    // The package and service class the stand-in client reports for the billing service it binds.
    public static final String SERVICE_PACKAGE = "com.android.vending";
    public static final String SERVICE_CLASS = "playbilling.StandInStore";

    private static final Map<String, JSONObject> products = new LinkedHashMap<>();
    private static final Map<String, JSONObject> purchases = new LinkedHashMap<>();
    private static final Map<String, String> purchaseTypes = new LinkedHashMap<>();
    private static Long nextPaidPurchaseTime;
    private static int orderCount;

    private StandInStore() {
    }

    // Test hook: the store sells productId of productType ("subs" or "inapp") at formattedPrice.
    public static synchronized void addProduct(String productId, String productType, String title, String formattedPrice) {
        try {
            products.put(productId, new JSONObject().put("productId", productId).put("type", productType)
                    .put("title", title).put("price", formattedPrice));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // Test hook: the user already owns productId, bought at purchaseTime; returns its purchase token.
    public static synchronized String addPurchase(String productId, String productType, long purchaseTime, boolean acknowledged) {
        return record(productId, productType, purchaseTime, acknowledged);
    }

    // Test hook: the next purchase flow is paid, as bought at purchaseTime (not yet acknowledged).
    public static synchronized void payNextPurchase(long purchaseTime) {
        nextPaidPurchaseTime = purchaseTime;
    }

    // Test hook: whether an owned purchase of productId has been acknowledged.
    public static synchronized boolean isAcknowledged(String productId) {
        for (JSONObject purchase : purchases.values()) {
            if (productId.equals(purchase.optJSONArray("productIds").optString(0)) && purchase.optBoolean("acknowledged")) {
                return true;
            }
        }
        return false;
    }

    // Test hook: forget every product, purchase and arranged payment.
    public static synchronized void reset() {
        products.clear();
        purchases.clear();
        purchaseTypes.clear();
        nextPaidPurchaseTime = null;
        orderCount = 0;
    }

    static synchronized boolean sells(String productId) {
        return products.containsKey(productId);
    }

    static synchronized ArrayList<ProductInfo> productDetails(List<ProductQuery> queries) throws JSONException {
        ArrayList<ProductInfo> found = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        for (ProductQuery query : queries) {
            JSONObject product = products.get(query.productId);
            if (product != null && product.getString("type").equals(query.productType) && !seen.contains(query.productId)) {
                seen.add(query.productId);
                found.add(new ProductInfo(product.toString()));
            }
        }
        return found;
    }

    static synchronized ArrayList<SkuDetails> skuDetails(List<String> productIds, String productType) throws JSONException {
        ArrayList<SkuDetails> found = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        for (String productId : productIds) {
            JSONObject product = products.get(productId);
            if (product != null && product.getString("type").equals(productType) && !seen.contains(productId)) {
                seen.add(productId);
                found.add(new SkuDetails(product.toString()));
            }
        }
        return found;
    }

    static synchronized ArrayList<Purchase> purchases(String productType) throws JSONException {
        ArrayList<Purchase> owned = new ArrayList<>();
        for (Map.Entry<String, JSONObject> entry : purchases.entrySet()) {
            if (productType.equals(purchaseTypes.get(entry.getKey()))) {
                // The signature is empty, unlike purchases from Play, which come signed.
                owned.add(new Purchase(entry.getValue().toString(), ""));
            }
        }
        return owned;
    }

    static synchronized boolean acknowledge(String purchaseToken) throws JSONException {
        JSONObject purchase = purchases.get(purchaseToken);
        if (purchase == null) {
            return false;
        }
        purchase.put("acknowledged", true);
        return true;
    }

    // The user's answer to a purchase flow for productId: the new purchase when a test arranged a
    // paid one, else null (cancelled).
    static synchronized Purchase purchase(String productId) throws JSONException {
        if (nextPaidPurchaseTime == null) {
            return null;
        }
        long purchaseTime = nextPaidPurchaseTime;
        nextPaidPurchaseTime = null;
        String token = record(productId, products.get(productId).getString("type"), purchaseTime, false);
        return new Purchase(purchases.get(token).toString(), "");
    }

    private static String record(String productId, String productType, long purchaseTime, boolean acknowledged) {
        orderCount++;
        String token = "standin-token-" + orderCount;
        try {
            purchases.put(token, new JSONObject().put("orderId", "GPA.STANDIN-" + orderCount)
                    .put("productIds", new JSONArray().put(productId)).put("purchaseTime", purchaseTime)
                    .put("purchaseState", 0).put("purchaseToken", token).put("acknowledged", acknowledged)
                    .put("autoRenewing", "subs".equals(productType)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        purchaseTypes.put(token, productType);
        return token;
    }
}
