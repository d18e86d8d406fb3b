// Stand-in for Play Billing's small request parameter builders and their built params (folded by the
// shrinker into params.RequestParams): kind 7 is AcknowledgePurchaseParams (value = purchase token),
// kind 8 is QueryPurchasesParams (value = product type). new RequestParams(builder) builds.
package params;

public final class RequestParams {
    public final int kind;
    public String value;

    public RequestParams(int kind) {
        this.kind = kind;
    }

    public RequestParams(RequestParams builder) {
        if (builder.value == null) {
            throw new IllegalArgumentException(builder.kind == 8 ? "Product type must be set" : "Purchase token must be set");
        }
        this.kind = builder.kind;
        this.value = builder.value;
    }
}
