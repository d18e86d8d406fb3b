// Stand-in for Play Billing's SkuDetails (the older product details): b is the parsed JSON
// ("productId", "type", "title", "price").
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    @Override
    public String toString() {
        return "SkuDetails: " + b;
    }
}
