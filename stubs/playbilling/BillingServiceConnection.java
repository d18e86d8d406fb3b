// Stand-in for Play Billing's connection to the billing service: when the (stand-in) service is
// bound, the client is connected with every feature the app uses and the setup callback hears OK.
package playbilling;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import callbacks.CallbackHolder;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;

public final class BillingServiceConnection implements ServiceConnection {
    private final PlayBillingClient client;
    private final CallbackHolder setupCallback;

    public BillingServiceConnection(PlayBillingClient client, CallbackHolder setupCallback) {
        this.client = client;
        this.setupCallback = setupCallback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        zzb.zzi("BillingClient", "Billing service connected.");
        if (client.connectionState == 3) {
            return;
        }
        client.productDetailsSupported = true;
        client.acknowledgeSupported = true;
        client.connectionState = 2;
        zzfe event = zzff.zzv();
        event.zzj(6);
        client.eventLogger.logSuccess(event.zzc());
        setupCallback.onSetupFinished(BillingResponses.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zzb.zzj("BillingClient", "Billing service disconnected.");
        // Unlike Play Billing, the setup listener is not told of the disconnect.
        client.connectionState = 0;
    }
}
