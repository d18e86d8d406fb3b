/*
 * Manages one subscription product through the Play billing client. It resolves the product id
 * from remote config, connects to the billing service shortly after construction, loads product
 * details, launches purchases and records the outcome in the "Billing" shared preferences. A
 * purchase result flows from launchBillingFlow into onPurchasesUpdated, which either acknowledges
 * an unacknowledged purchase or saves a receipt with a one-year expiry; detail loads and purchase
 * restores are handed to ProductDetailsCallback and PurchaseRestoreHandler, which write back into
 * productEntries and prefs. Entitlement comes from a saved receipt or from a bundle expiry
 * gathered from sibling apps by checkBundleUpgrade and updateBundleExpireDate.
 */
package app.billing;

import analytics.Analytics;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.ui.visibility.PremiumVisibility;

import billinglogs.LogEvents;

import callbacks.CallbackHolder;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfh;
import com.google.android.gms.internal.play_billing.zzfj;
import com.google.android.gms.internal.play_billing.zzfu;
import com.google.android.gms.internal.play_billing.zzfw;
import com.google.android.gms.internal.play_billing.zzu;

import config.ConfigCache;
import config.ConfigReader;

import entitlement.EntitlementState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import listeners.BillingListener;

import loading.DetailsLoadedTask;

import logging.DebugLogger;

import org.json.JSONObject;

import params.RequestParams;

import playbilling.BillingResponse;
import playbilling.BillingResponses;
import playbilling.BillingServiceConnection;
import playbilling.PlayBillingClient;
import playbilling.ProductDetailsQuery;
import playbilling.ProductQuery;
import playbilling.PurchasesReceiver;
import playbilling.QueryTask;
import playbilling.SkuQueryTask;

import products.ProductBuilder;

import results.ResultBuilder;

import timeouts.TimeoutTask;

public final class BillingProxy {

    /**
     * Shared proxy read by the static launch helpers; while it is null they only log and return.
     */
    public static BillingProxy instance;
    /**
     * Product last handed to the billing flow; PurchaseRestoreHandler restores only purchases that
     * contain this product's id.
     */
    public ProductEntry selectedProduct;
    public BillingListener listener;
    public PlayBillingClient billingClient;
    /**
     * Sibling-app replies still awaited in the current round; reset in checkBundleUpgrade and
     * counted down in updateBundleExpireDate.
     */
    public int pendingUpgradeChecks;
    /**
     * Largest bundle expiry in epoch millis seen in the current round, written to prefs once no
     * reply is pending.
     */
    public long bundleExpireDate;
    /**
     * Start time of the last broadcast round, used to drop rounds begun within ten seconds of it.
     */
    public long lastBroadcastTime;
    /**
     * Product id to ProductEntry, filled by ProductDetailsCallback; getSelectedProduct looks up
     * sku here.
     */
    public final HashMap productEntries = new HashMap<>();
    /**
     * Counts connect attempts over the proxy's life and feeds retryConnection, which turns false
     * from the fifteenth attempt on.
     */
    public int connectionAttempts = 0;
    public final boolean subscriptionsEnabled;
    /**
     * Whether another connect may be tried; once false it never becomes true again.
     */
    public boolean retryConnection;
    public final SharedPreferences prefs;
    /**
     * Packaged product id, used when remote config supplies none.
     */
    public final String defaultSku;
    /**
     * Product id actually used for lookups and purchases.
     */
    public String sku;

    public BillingProxy(Activity activity) {
        subscriptionsEnabled = true;
        retryConnection = true;
        prefs = activity.getSharedPreferences("Billing", 0);
        // premium SKU name string resource
        defaultSku = activity.getResources().getString(2131886588);
        // Reads "sku" from the activated remote config first and from the defaults second; a hit
        // in the activated values notifies config listeners, and a miss in both is logged and
        // yields "".
        ConfigReader cfg = BillingSettings.current.remoteConfig.reader;
        ConfigCache activated = cfg.activated;
        String string = ConfigReader.readString(activated, "sku");
        if (string != null) {
            cfg.notifyListeners("sku", activated.load());
        } else {
            string = ConfigReader.readString(cfg.defaults, "sku");
            if (string == null) {
                ConfigReader.logMissing("sku", "String");
                string = "";
            }
        }
        sku = string;
        Object[] args = {string};
        DebugLogger.log(args);
        // An empty config value, or one equal to the packaged id, resolves to the packaged id.
        if (TextUtils.isEmpty(sku) || sku.equals(defaultSku)) {
            sku = defaultSku;
        }
        // The connect is posted 100 ms later on the main looper, so it runs after the constructor
        // has set every field.
        new Handler(Looper.getMainLooper()).postDelayed(() -> connectToBillingService(activity), 100L);
    }

    /**
     * A receipt counts only when both a non-empty "Receipt" and a positive "ExpireDate" are
     * stored; the expiry is not compared with the current time.
     */
    public static boolean hasValidReceipt(SharedPreferences prefs) {
        return prefs.getString("Receipt", "").length() > 0 && prefs.getLong("ExpireDate", 0L) > 0;
    }

    /**
     * True with a receipt or, failing that, with a positive bundle expiry saved by
     * updateBundleExpireDate; it reads prefs directly, so no proxy instance is needed.
     */
    public static boolean hasAnyEntitlement(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Billing", 0);
        if (!hasValidReceipt(sharedPreferences)) {
            return context.getSharedPreferences("Billing", 0).getLong("BundleExpireDate", 0L) > 0;
        }
        return true;
    }

    // The welcome screen's purchase button: launches the billing flow for the selected product.
    public static void getDetailsAndLaunchBillingFlow(Context context) {
        launchBillingFlow(context, "Welcome");
    }

    // The premium offer's purchase buttons: the same flow, counted as started from the benefits.
    public static void getBenefitDetailsAndLaunchBillingFlow(Context context) {
        launchBillingFlow(context, "Benefits");
    }

    // Launches the billing flow for the selected product's details; while they aren't loaded it
    // connects or loads them instead, for the next tap. The answer arrives in onPurchasesUpdated.
    private static void launchBillingFlow(Context context, String source) {
        BillingProxy proxy = instance;
        // The purchase UI needs an Activity; with no Activity or no proxy the call only logs.
        if (proxy == null || !(context instanceof Activity)) {
            DebugLogger.error("Billing flow not launched: no billing proxy or no activity", source);
            return;
        }
        PlayBillingClient client = proxy.billingClient;
        ProductEntry product = proxy.getSelectedProduct();
        if (client == null || !client.isReady()) {
            DebugLogger.warn("Billing flow not launched: billing not connected", source);
            // Only starts a connection; the user has to tap again once the client is ready.
            proxy.connectToBillingService(context);
            return;
        }
        if (product == null) {
            DebugLogger.warn("Billing flow not launched: product details not loaded", source);
            // Requests both the configured and the packaged ids, but getSelectedProduct only picks
            // up the entry stored under sku.
            ArrayList productIds = new ArrayList<>();
            productIds.add(proxy.sku);
            productIds.add(proxy.defaultSku);
            proxy.loadProductDetails(productIds);
            return;
        }
        proxy.selectedProduct = product;
        // An entry holds either current product details or legacy SkuDetails, never both, so the
        // id comes from whichever one is set.
        String productId = product.productDetails != null ? product.productDetails.productId : product.skuDetails.b.optString("productId");
        Analytics.logEvent("BILLING_FLOW_LAUNCH", "source", source, "product_sku", productId);
        BillingResponse result = client.launchBillingFlow((Activity) context, productId);
        // A non-zero code means the flow did not start, so it takes the same path as a purchase
        // result; for example, code 1 is logged as a cancel.
        if (result.code != 0) {
            proxy.onPurchasesUpdated(result, null);
        }
    }

    /**
     * Acknowledges a purchase whose "acknowledged" flag is false; a missing flag counts as
     * acknowledged and returns at once. Every failure before submission is passed to the same
     * callback as a real reply, so the proxy sees one outcome path.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        JSONObject jSONObject = purchase.c;
        if (jSONObject.optBoolean("acknowledged", true)) {
            return;
        }
        try {
            // Analytics errors are swallowed so that logging cannot stop the acknowledgement.
            Analytics.logEvent("PURCHASE_ACK", "product_sku", String.join(",", purchase.a()), "source", "Purchase", "token", jSONObject.optString("token", jSONObject.optString("purchaseToken")));
        } catch (Exception unused) {
        }
        // The token is read from "token" first and from "purchaseToken" second.
        String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
        if (optString == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        RequestParams ackParams = new RequestParams(7);
        ackParams.value = optString;
        PlayBillingClient client = this.billingClient;
        CallbackHolder ackCallback = new CallbackHolder(13, this, purchase);
        // Each failed precondition logs an event and hands the callback a fixed response instead
        // of throwing.
        if (!client.isReady()) {
            CallbackHolder logger = client.eventLogger;
            BillingResponse notConnected = BillingResponses.NOT_CONNECTED;
            logger.logFailure(LogEvents.failure(2, 3, notConnected));
            ackCallback.onAcknowledged(notConnected);
            return;
        }
        if (TextUtils.isEmpty(ackParams.value)) {
            zzb.zzj("BillingClient", "Please provide a valid purchase token.");
            CallbackHolder logger = client.eventLogger;
            BillingResponse invalidToken = BillingResponses.INVALID_TOKEN;
            logger.logFailure(LogEvents.failure(26, 3, invalidToken));
            ackCallback.onAcknowledged(invalidToken);
            return;
        }
        if (!client.acknowledgeSupported) {
            CallbackHolder logger = client.eventLogger;
            BillingResponse unsupported = BillingResponses.ACKNOWLEDGE_UNSUPPORTED;
            logger.logFailure(LogEvents.failure(27, 3, unsupported));
            ackCallback.onAcknowledged(unsupported);
            return;
        }
        // The request runs with a 30-second timeout; a null return means it was not scheduled, and
        // the client's failure result is reported instead.
        if (client.submit(new QueryTask(client, ackParams, ackCallback, 1), 30000L, new TimeoutTask(13, client, ackCallback), client.callbackHandler()) == null) {
            BillingResponse failure = client.failureResult();
            client.eventLogger.logFailure(LogEvents.failure(25, 3, failure));
            ackCallback.onAcknowledged(failure);
        }
    }

    // Asks sibling apps whether they hold a bundle subscription; replies arrive via the pending result.
    public final void checkBundleUpgrade(Activity activity) {
        // Rounds that start less than ten seconds apart are ignored, so repeated calls don't stack
        // up pending replies.
        if (System.currentTimeMillis() - lastBroadcastTime < 10000L) {
            return;
        }
        int i = 0;
        pendingUpgradeChecks = 0;
        lastBroadcastTime = System.currentTimeMillis();
        // Sibling apps reply through this pending result, which the activity receives with request
        // code 1121.
        PendingIntent pendingIntent = activity.createPendingResult(1121, new Intent(), 0);
        Intent queryIntent = new Intent("com.quarenex.checkupgrade");
        List<ResolveInfo> receivers = activity.getPackageManager().queryBroadcastReceivers(queryIntent, 0);
        // Cleared before the round, so only this round's replies set the maximum.
        bundleExpireDate = 0L;
        for (; i < receivers.size(); i++) {
            String packageName = receivers.get(i).activityInfo.packageName;
            if (packageName.equals(activity.getPackageName())) {
                // When this app is the only receiver, no reply will come, so the round ends at
                // once with expiry 0, which clears a stored bundle expiry; with no receivers at
                // all, prefs stay untouched.
                if (receivers.size() == 1) {
                    updateBundleExpireDate(0L);
                }
            } else {
                Object[] args = {packageName};
                DebugLogger.log(args);
                pendingUpgradeChecks++;
                Intent checkIntent = new Intent("com.quarenex.checkupgrade");
                checkIntent.setPackage(packageName);
                checkIntent.putExtra("pendingIntent", pendingIntent);
                // Flag 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES, so sibling apps that have not
                // yet run still receive the broadcast.
                checkIntent.addFlags(32);
                activity.sendBroadcast(checkIntent);
            }
        }
    }

    /**
     * Creates the client on first use and starts binding to the Play billing service. Setup
     * results, including immediate failures, go to a CallbackHolder that reports back to this
     * proxy. Returns early when the client is ready or already connecting (state 1).
     */
    public final void connectToBillingService(Context context) {
        StringBuilder builder = new StringBuilder("ExampleBillingProxy.connectToBillingService: ").append(this.billingClient)
                .append(" / ");
        PlayBillingClient client = this.billingClient;
        Log.d("ExampleBillingProxy",
                builder.append(client == null ? "Null" : Integer.valueOf(client.connectionState)).toString());
        PlayBillingClient connected = this.billingClient;
        if (connected != null && connected.isReady()) {
            return;
        }
        PlayBillingClient existing = this.billingClient;
        int failureCode = 1;
        if (existing == null) {
            // A null context fails only when a client has to be created.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            this.billingClient = new PlayBillingClient(context, this);
        } else if (existing.connectionState == 1) {
            return;
        }
        connectionAttempts++;
        Log.d("ExampleBillingProxy",
                "ExampleBillingProxy.connectToBillingService: attempt number " + connectionAttempts + " / 15");
        // After fifteen attempts retryConnection stays false for good.
        this.retryConnection = this.retryConnection && connectionAttempts < 15;
        PlayBillingClient setupClient = this.billingClient;
        CallbackHolder setupCallback = new CallbackHolder(12, this, context);
        if (setupClient.isReady()) {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
            CallbackHolder logger = setupClient.eventLogger;
            zzfe successEvent = zzff.zzv();
            successEvent.zzj(6);
            logger.logSuccess((zzff) successEvent.zzc());
            setupCallback.onSetupFinished(BillingResponses.OK);
        } else if (setupClient.connectionState == 1) {
            zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
            CallbackHolder logger = setupClient.eventLogger;
            BillingResponse alreadyConnecting = BillingResponses.ALREADY_CONNECTING;
            logger.logFailure(LogEvents.failure(37, 6, alreadyConnecting));
            setupCallback.onSetupFinished(alreadyConnecting);
        } else if (setupClient.connectionState == 3) {
            zzb.zzj("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.");
            CallbackHolder logger = setupClient.eventLogger;
            BillingResponse notConnected = BillingResponses.NOT_CONNECTED;
            logger.logFailure(LogEvents.failure(38, 6, notConnected));
            setupCallback.onSetupFinished(notConnected);
        } else {
            // State 1 is set before binding, so a second call returns early at the state check
            // above.
            setupClient.connectionState = 1;
            CallbackHolder receiverManager = setupClient.receiverManager;
            receiverManager.getClass();
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            PurchasesReceiver receiver = (PurchasesReceiver) receiverManager.second;
            // The purchase-update receiver is registered once per client and marked registered, so
            // reconnects don't register it again.
            if (!receiver.registered) {
                int sdkInt = Build.VERSION.SDK_INT;
                Context receiverContext = (Context) receiverManager.first;
                CallbackHolder receiverHolder = receiver.holder;
                // API 33 and later require an export flag; 2 is Context.RECEIVER_EXPORTED.
                if (sdkInt >= 33) {
                    receiverContext.registerReceiver((PurchasesReceiver) receiverHolder.second, filter, 2);
                } else {
                    receiverContext.registerReceiver((PurchasesReceiver) receiverHolder.second, filter);
                }
                receiver.registered = true;
            }
            zzb.zzi("BillingClient", "Starting in-app billing setup.");
            setupClient.serviceConnection = new BillingServiceConnection(setupClient, setupCallback);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Binds only to a service resolved inside the Play Store package and passes the
            // library version along.
            List<ResolveInfo> services = setupClient.queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && name != null) {
                        ComponentName component = new ComponentName(packageName, name);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", setupClient.libraryVersion);
                        // A successful bind ends here; the setup result then arrives through the
                        // service connection.
                        if (setupClient.context.bindService(bindIntent, setupClient.serviceConnection, 1)) {
                            zzb.zzi("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                        failureCode = 39;
                    } else {
                        zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                        failureCode = 40;
                    }
                }
            } else {
                failureCode = 41;
            }
            // Every path that did not bind ends here. The state goes back to 0 so a later call can
            // retry, and the logged code is the one set beside the matching log message above, or
            // 1 when the resolved entry had no service info.
            setupClient.connectionState = 0;
            zzb.zzi("BillingClient", "Billing service unavailable on device.");
            CallbackHolder logger = setupClient.eventLogger;
            BillingResponse unavailable = BillingResponses.UNAVAILABLE;
            logger.logFailure(LogEvents.failure(failureCode, 6, unavailable));
            setupCallback.onSetupFinished(unavailable);
        }
    }

    /**
     * Returns the entry for sku, or null while its details aren't loaded; any lookup exception
     * also yields null.
     */
    public final ProductEntry getSelectedProduct() {
        try {
            return (ProductEntry) productEntries.get(sku);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Loads details for the given ids as subscriptions. If the client supports the product-details
     * API it queries product details; otherwise it uses the legacy SKU query. Both report to a
     * ProductDetailsCallback, which fills productEntries and then runs DetailsLoadedTask. With no
     * ready client the listener gets an error with code 3 and nothing is queried.
     */
    public final void loadProductDetails(ArrayList list) {
        Log.d("ExampleBillingProxy", "ExampleBillingProxy.loadProductDetailsAllTypes");
        DetailsLoadedTask loadedTask = new DetailsLoadedTask(this, list);
        Log.d("ExampleBillingProxy", "ExampleBillingProxy.loadProductDetails: subs");
        PlayBillingClient client = this.billingClient;
        if (client != null && client.isReady()) {
            PlayBillingClient supportClient = this.billingClient;
            BillingResponse supportResult;
            if (supportClient.isReady()) {
                BillingResponse defaultResult = BillingResponses.DEFAULT;
                // The support check gives OK or unsupported depending on the client's flag, and
                // either outcome is logged as a feature-check event.
                supportResult = supportClient.productDetailsSupported ? BillingResponses.OK : BillingResponses.PRODUCT_DETAILS_UNSUPPORTED;
                if (supportResult.code != 0) {
                    CallbackHolder logger = supportClient.eventLogger;
                    zzfa failureEvent = zzfb.zzv();
                    zzfh resultDetails = zzfj.zzv();
                    resultDetails.zzj(supportResult.code);
                    resultDetails.zzi(supportResult.message);
                    resultDetails.zzk(20);
                    failureEvent.zzi(resultDetails);
                    failureEvent.zzk(5);
                    zzfu featureStats = zzfw.zzv();
                    featureStats.zzi(10);
                    failureEvent.zzj((zzfw) featureStats.zzc());
                    logger.logFailure((zzfb) failureEvent.zzc());
                } else {
                    CallbackHolder logger = supportClient.eventLogger;
                    zzfe successEvent = zzff.zzv();
                    successEvent.zzj(5);
                    zzfu featureStats = zzfw.zzv();
                    featureStats.zzi(10);
                    successEvent.zzi((zzfw) featureStats.zzc());
                    logger.logSuccess((zzff) successEvent.zzc());
                }
            } else {
                supportResult = BillingResponses.NOT_CONNECTED;
                if (supportResult.code != 0) {
                    supportClient.eventLogger.logFailure(LogEvents.failure(2, 5, supportResult));
                } else {
                    CallbackHolder logger = supportClient.eventLogger;
                    zzfe successEvent = zzff.zzv();
                    successEvent.zzj(5);
                    logger.logSuccess((zzff) successEvent.zzc());
                }
            }
            // A non-zero support code picks the legacy query below.
            Analytics.logEvent("BILLING_PRODUCT_DETAILS", "ResponseCode", supportResult.code, "Message", supportResult.message);
            if (supportResult.code == 0) {
                LinkedList products = new LinkedList<>();
                for (String productId : (ArrayList<String>) list) {
                    ProductBuilder productBuilder = new ProductBuilder();
                    productBuilder.id = productId;
                    productBuilder.type = "subs";
                    // A null id throws before any request is sent.
                    if (productId == null) {
                        throw new IllegalArgumentException("Product id must be provided.");
                    }
                    products.add(new ProductQuery(productBuilder));
                }
                ProductDetailsQuery query = new ProductDetailsQuery();
                // An empty id list throws here, after the builders loop has done nothing.
                if (products.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                HashSet productTypes = new HashSet<>();
                for (ProductQuery product : (LinkedList<ProductQuery>) products) {
                    // Play Pass subscriptions are left out of the single-type check; every query
                    // built above is "subs", so the set has one member.
                    if (!"play_pass_subs".equals(product.productType)) {
                        productTypes.add(product.productType);
                    }
                }
                if (productTypes.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                query.products = zzu.zzj(products);
                PlayBillingClient detailsClient = this.billingClient;
                ProductDetailsQuery request = new ProductDetailsQuery();
                request.products = query.products;
                ProductDetailsCallback productDetailsCallback = new ProductDetailsCallback(this, loadedTask);
                if (!detailsClient.isReady()) {
                    CallbackHolder logger = detailsClient.eventLogger;
                    BillingResponse notConnected = BillingResponses.NOT_CONNECTED;
                    logger.logFailure(LogEvents.failure(2, 7, notConnected));
                    // Failure paths call back with an empty list, and the callback treats them as
                    // errors by their code.
                    productDetailsCallback.onProductDetailsResponse(notConnected, new ArrayList());
                } else if (!detailsClient.productDetailsSupported) {
                    zzb.zzj("BillingClient", "Querying product details is not supported.");
                    CallbackHolder logger = detailsClient.eventLogger;
                    BillingResponse unsupported = BillingResponses.PRODUCT_DETAILS_UNSUPPORTED;
                    logger.logFailure(LogEvents.failure(20, 7, unsupported));
                    productDetailsCallback.onProductDetailsResponse(unsupported, new ArrayList());
                } else if (detailsClient.submit(new QueryTask(detailsClient, request, productDetailsCallback, 0), 30000L, new TimeoutTask(12, detailsClient, productDetailsCallback), detailsClient.callbackHandler()) == null) {
                    BillingResponse failure = detailsClient.failureResult();
                    detailsClient.eventLogger.logFailure(LogEvents.failure(25, 7, failure));
                    productDetailsCallback.onProductDetailsResponse(failure, new ArrayList());
                }
            } else {
                StringBuilder sb = new StringBuilder("Loading SkuDetails via old apis (");
                Log.i("ExampleBillingProxy", sb.append(supportResult.code).append(")").toString());
                // The legacy query gets its own copy of the ids.
                ArrayList skuList = new ArrayList(list);
                PlayBillingClient skuClient = this.billingClient;
                ProductDetailsCallback skuDetailsCallback = new ProductDetailsCallback(this, loadedTask);
                if (!skuClient.isReady()) {
                    CallbackHolder logger = skuClient.eventLogger;
                    BillingResponse notConnected = BillingResponses.NOT_CONNECTED;
                    logger.logFailure(LogEvents.failure(2, 8, notConnected));
                    skuDetailsCallback.onSkuDetailsResponse(notConnected, null);
                } else if (TextUtils.isEmpty("subs")) {
                    zzb.zzj("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    CallbackHolder logger = skuClient.eventLogger;
                    BillingResponse emptyType = BillingResponses.EMPTY_SKU_TYPE;
                    logger.logFailure(LogEvents.failure(49, 8, emptyType));
                    skuDetailsCallback.onSkuDetailsResponse(emptyType, null);
                } else if (skuClient.submit(new SkuQueryTask(skuClient, skuList, skuDetailsCallback), 30000L, new TimeoutTask(14, skuClient, skuDetailsCallback), skuClient.callbackHandler()) == null) {
                    BillingResponse failure = skuClient.failureResult();
                    skuClient.eventLogger.logFailure(LogEvents.failure(25, 8, failure));
                    skuDetailsCallback.onSkuDetailsResponse(failure, null);
                }
            }
        } else {
            BillingListener currentListener = this.listener;
            if (currentListener != null) {
                ResultBuilder resultBuilder = BillingResponse.newBuilder();
                resultBuilder.code = 3;
                resultBuilder.message = "Billing client not ready yet";
                currentListener.onError(resultBuilder.build());
            }
        }
    }

    /**
     * Handles a purchase result from the client, or from launchBillingFlow when the launch failed.
     * Successful purchases are acknowledged or saved; other codes are only logged, except code 7.
     */
    public final void onPurchasesUpdated(BillingResponse result, List list) {
        int code = result.code;
        Log.i("ExampleBillingProxy", "onPurchasesUpdated with response code " + code + " list size: " + (list == null ? "null" : String.valueOf(list.size())));
        // Code 7 (item already owned) triggers a fresh query of owned subscriptions, handled in
        // restore mode, so the owned purchase can be restored; it then falls through to the
        // failure analytics.
        if (code == 7) {
            PlayBillingClient client = this.billingClient;
            RequestParams queryParams = new RequestParams(8);
            queryParams.value = "subs";
            client.queryPurchases(new RequestParams(queryParams), new PurchaseRestoreHandler(this, 1));
        }
        boolean enabled = this.subscriptionsEnabled;
        // Code 0 with a null list is not treated as success: it reaches the failure branch and
        // logs a fail when a listener exists.
        if (code == 0 && list != null) {
            if (enabled) {
                Analytics.logEvent("SUBSCRIPTION_PURCHASED", (Bundle) null);
            }
            for (Purchase purchase : (List<Purchase>) list) {
                // Unacknowledged purchases are not saved here; only purchases that are already
                // acknowledged are saved and announced to the listener's owner.
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    acknowledgePurchase(purchase);
                    continue;
                }
                savePurchase(purchase);
                BillingListener currentListener = this.listener;
                if (currentListener != null) {
                    Analytics.logEvent("BENEFITS_PURCHASE_SUCCESS", (Bundle) null);
                    ((PremiumVisibility) currentListener.owner).onPurchased();
                }
            }
            return;
        }
        // Code 1 is a user cancel and skips the failure event.
        if (code == 1) {
            if (enabled) {
                Analytics.logEvent("SUBSCRIPTION_CANCEL", (Bundle) null);
            }
        } else if (this.listener != null) {
            Analytics.logEvent("BENEFITS_PURCHASE_FAIL", (Bundle) null);
        }
    }

    // Called once per sibling app reply; stores the latest bundle expiry after the last reply.
    public final void updateBundleExpireDate(long expireDate) {
        // The entitlement-change flag is cleared on each reply and set again only when the stored
        // expiry actually changes.
        EntitlementState.getInstance().setChanged(false);
        int pending = pendingUpgradeChecks;
        // The guard keeps the count from going negative on extra replies. For example, with 2
        // pending and replies of 5000 and then 3000, the count goes 1 then 0, and 5000 is written.
        if (pending > 0) {
            pendingUpgradeChecks = pending - 1;
        }
        if (expireDate > bundleExpireDate) {
            bundleExpireDate = expireDate;
        }
        if (pendingUpgradeChecks == 0) {
            SharedPreferences preferences = prefs;
            // Prefs are written only when the value differs, so an unchanged round leaves the
            // change flag false.
            if (preferences.getLong("BundleExpireDate", 0L) != bundleExpireDate) {
                preferences.edit().putLong("BundleExpireDate", bundleExpireDate).apply();
                if (getSelectedProduct() != null && listener != null) {
                    Object[] args = new Object[0];
                    DebugLogger.log(args);
                    listener.getClass();
                }
                EntitlementState.getInstance().setChanged(true);
            }
        }
    }

    /**
     * Stores the purchase as the receipt, with an expiry of its purchase time plus one calendar
     * year (field 1 is Calendar.YEAR). A missing purchaseTime reads as 0 and gives one year after
     * the epoch, which is still positive, so hasValidReceipt accepts it. Any exception is
     * swallowed.
     */
    public final void savePurchase(Purchase purchase) {
        SharedPreferences preferences = prefs;
        try {
            Date date = new Date(purchase.c.optLong("purchaseTime"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(1, 1);
            preferences.edit().putLong("ExpireDate", calendar.getTimeInMillis()).apply();
            preferences.edit().putString("Receipt", purchase.toString()).apply();
        } catch (Exception unused) {
        }
    }
}
