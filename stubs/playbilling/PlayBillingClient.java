// Stand-in for Play Billing's BillingClient implementation. It talks to the in-process stand-in store
// (StandInStore) instead of the Play Store: the billing service is always found and binds at once.
// connectionState: 0 disconnected, 1 connecting, 2 connected, 3 closed.
package playbilling;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import app.billing.BillingProxy;
import app.billing.PurchaseRestoreHandler;

import billinglogs.LogEvents;

import callbacks.CallbackHolder;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;

import params.RequestParams;

public final class PlayBillingClient {
    public final Context context;
    public final BillingProxy purchasesListener;
    public final String libraryVersion = "stand-in";
    public volatile int connectionState;
    public final CallbackHolder eventLogger;
    public final CallbackHolder receiverManager;
    public BillingServiceConnection serviceConnection;
    public boolean acknowledgeSupported;
    public boolean productDetailsSupported;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    // The stand-in store answers in-process, so requests run on the calling thread.
    private final Executor executor = Runnable::run;
    private BillingResponse pendingResult;
    private List<Purchase> pendingPurchases;

    public PlayBillingClient(Context context, BillingProxy purchasesListener) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.context = new StandInServiceContext(appContext);
        this.purchasesListener = purchasesListener;
        this.eventLogger = new CallbackHolder(0, this, null);
        this.receiverManager = new PurchasesReceiver(this, appContext).holder;
    }

    public boolean isReady() {
        return connectionState == 2 && serviceConnection != null;
    }

    // The billing services the device offers for the bind intent: the stand-in store's service.
    public List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
        if (!StandInStore.SERVICE_PACKAGE.equals(intent.getPackage())) {
            return Collections.emptyList();
        }
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = StandInStore.SERVICE_PACKAGE;
        resolveInfo.serviceInfo.name = StandInStore.SERVICE_CLASS;
        return Collections.singletonList(resolveInfo);
    }

    public Handler callbackHandler() {
        return uiHandler;
    }

    public BillingResponse failureResult() {
        return connectionState == 0 || connectionState == 3 ? BillingResponses.NOT_CONNECTED : BillingResponses.DEFAULT;
    }

    // Runs task; if it hasn't finished after 95% of timeoutMillis it is cancelled and onTimeout runs
    // on handler. Returns null when the task can't be started.
    public Future<?> submit(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<?> future = new FutureTask<>(task);
        try {
            executor.execute(future);
        } catch (RejectedExecutionException e) {
            zzb.zzj("BillingClient", "Async task throws exception " + e);
            return null;
        }
        // The inline executor has already run the task here, so no timeout is ever posted. Play
        // Billing runs it on a background thread.
        if (!future.isDone()) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
                    onTimeout.run();
                }
            }, (long) (timeoutMillis * 0.95d));
        }
        return future;
    }

    // Answers the owned purchases of the type in params (value) to handler, on the main thread.
    public void queryPurchases(RequestParams params, PurchaseRestoreHandler handler) {
        if (!isReady()) {
            eventLogger.logFailure(LogEvents.failure(2, 9, BillingResponses.NOT_CONNECTED));
            handler.handle(BillingResponses.NOT_CONNECTED, new ArrayList());
            return;
        }
        try {
            ArrayList<Purchase> owned = StandInStore.purchases(params.value);
            uiHandler.post(() -> handler.handle(BillingResponses.OK, owned));
        } catch (JSONException e) {
            eventLogger.logFailure(LogEvents.failure(25, 9, BillingResponses.DEFAULT));
            handler.handle(BillingResponses.DEFAULT, new ArrayList());
        }
    }

    // Starts the purchase flow for productId. The stand-in store's answer (cancelled, or the paid
    // purchase a test arranged) reaches purchasesListener through the PURCHASES_UPDATED broadcast.
    public BillingResponse launchBillingFlow(Activity activity, String productId) {
        if (!isReady()) {
            eventLogger.logFailure(LogEvents.failure(2, 2, BillingResponses.NOT_CONNECTED));
            return BillingResponses.NOT_CONNECTED;
        }
        if (!StandInStore.sells(productId)) {
            zzb.zzj("BillingClient", "Unknown product " + productId);
            eventLogger.logFailure(LogEvents.failure(4, 2, BillingResponses.ITEM_UNAVAILABLE));
            return BillingResponses.ITEM_UNAVAILABLE;
        }
        try {
            Purchase paid = StandInStore.purchase(productId);
            synchronized (this) {
                pendingResult = paid != null ? BillingResponses.OK : BillingResponses.USER_CANCELED;
                pendingPurchases = paid != null ? Collections.singletonList(paid) : null;
            }
        } catch (JSONException e) {
            return BillingResponses.DEFAULT;
        }
        Context receiverContext = (Context) receiverManager.first;
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        update.setPackage(receiverContext.getPackageName());
        receiverContext.sendBroadcast(update);
        return BillingResponses.OK;
    }

    // Hands the stand-in store's pending answer to the purchases listener; a broadcast with no
    // pending answer (e.g. sent by anyone else) changes nothing.
    void deliverPurchasesUpdate() {
        BillingResponse result;
        List<Purchase> purchases;
        synchronized (this) {
            result = pendingResult;
            purchases = pendingPurchases;
            pendingResult = null;
            pendingPurchases = null;
        }
        if (result == null) {
            zzb.zzj("BillingClient", "Purchases update without a pending purchase flow, ignored.");
            return;
        }
        purchasesListener.onPurchasesUpdated(result, purchases);
    }

    // The context the client binds the billing service through: the stand-in store's service lives
    // in this process, so binding it connects at once (on the main thread).
    static final class StandInServiceContext extends android.content.ContextWrapper {
        StandInServiceContext(Context base) {
            super(base);
        }

        @Override
        public boolean bindService(Intent service, android.content.ServiceConnection connection, int flags) {
            ComponentName component = service.getComponent();
            if (component == null || !StandInStore.SERVICE_CLASS.equals(component.getClassName())) {
                return super.bindService(service, connection, flags);
            }
            new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(component, null));
            return true;
        }
    }
}
