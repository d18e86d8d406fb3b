// Stand-in for Play Billing's BillingResult.Builder (folded by the shrinker into results.ResultBuilder):
// set code and message, then build().
package results;

import playbilling.BillingResponse;

public final class ResultBuilder {
    public int code;
    public String message = "";

    public BillingResponse build() {
        return new BillingResponse(code, message);
    }
}
