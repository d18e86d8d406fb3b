// Stand-in for Play Billing's receiver of the store's PURCHASES_UPDATED broadcast: it hands the
// stand-in store's answer to a purchase flow to the client's purchases listener. holder pairs the
// context it registers on (first) with this receiver (second).
package playbilling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import callbacks.CallbackHolder;

public final class PurchasesReceiver extends BroadcastReceiver {
    private final PlayBillingClient client;
    public final CallbackHolder holder;
    public boolean registered;

    PurchasesReceiver(PlayBillingClient client, Context context) {
        this.client = client;
        this.holder = new CallbackHolder(1, context, this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            client.deliverPurchasesUpdate();
        }
    }
}
