// Stand-in for Play Billing's BillingResult: a response code (0 OK, 1 user cancelled, ...) and a
// debug message.
package playbilling;

import results.ResultBuilder;

public final class BillingResponse {
    public final int code;
    public final String message;

    public BillingResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ResultBuilder newBuilder() {
        return new ResultBuilder();
    }

    @Override
    public String toString() {
        return "Response Code: " + code + ", Debug Message: " + message;
    }
}
