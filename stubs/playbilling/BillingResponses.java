// Stand-in for Play Billing's table of ready-made results, with the public response codes
// (0 OK, 1 USER_CANCELED, 3 BILLING_UNAVAILABLE, 4 ITEM_UNAVAILABLE, 5 DEVELOPER_ERROR, 6 ERROR,
// 8 ITEM_NOT_OWNED, -1 SERVICE_DISCONNECTED, -2 FEATURE_NOT_SUPPORTED, -3 SERVICE_TIMEOUT).
package playbilling;

public final class BillingResponses {
    private BillingResponses() {
    }

    public static final BillingResponse OK = new BillingResponse(0, "");
    public static final BillingResponse DEFAULT = new BillingResponse(6, "An internal error occurred.");
    public static final BillingResponse USER_CANCELED = new BillingResponse(1, "User canceled the purchase flow.");
    public static final BillingResponse NOT_CONNECTED = new BillingResponse(-1, "Client is not ready; call startConnection first.");
    public static final BillingResponse ALREADY_CONNECTING = new BillingResponse(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResponse UNAVAILABLE = new BillingResponse(3, "Billing service unavailable on device.");
    public static final BillingResponse INVALID_TOKEN = new BillingResponse(5, "Invalid purchase token.");
    public static final BillingResponse ACKNOWLEDGE_UNSUPPORTED = new BillingResponse(-2, "Acknowledging purchases is not supported.");
    public static final BillingResponse PRODUCT_DETAILS_UNSUPPORTED = new BillingResponse(-2, "Querying product details is not supported.");
    public static final BillingResponse EMPTY_SKU_TYPE = new BillingResponse(5, "SKU type can't be empty.");
    public static final BillingResponse ITEM_UNAVAILABLE = new BillingResponse(4, "The requested product is not available for purchase.");
    public static final BillingResponse ITEM_NOT_OWNED = new BillingResponse(8, "The item is not owned by the user.");
    public static final BillingResponse SERVICE_TIMEOUT = new BillingResponse(-3, "Timeout communicating with service.");
}
