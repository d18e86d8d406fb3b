/*
 * Queues initialization callbacks and answers them all once the Audience Network SDK reports its
 * result. onInitialized clears initializing, stores whether init succeeded, calls each queued
 * PendingCallback with success or a failure message, then empties the queue so those callbacks are
 * not called again.
 */
package app.ads.facebook;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;
import java.util.Iterator;

public final class FacebookInitManager implements AudienceNetworkAds.InitListener {
  public static FacebookInitManager instance;
  public boolean initializing = false;
  public boolean initialized = false;
  public final ArrayList pendingCallbacks = new ArrayList();

  @Override // com.facebook.ads.AudienceNetworkAds$InitListener
  public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
    this.initializing = false;
    this.initialized = initResult.isSuccess();
    ArrayList callbacks = this.pendingCallbacks;
    Iterator it = callbacks.iterator();
    while (it.hasNext()) {
      PendingCallback pendingCallback = (PendingCallback) it.next();
      if (initResult.isSuccess()) {
        pendingCallback.callback.onInitializationSucceeded();
      } else {
        // The AdError, code 104, only carries the SDK's failure text; its message is what each
        // callback receives.
        AdError adError = new AdError(104, initResult.getMessage(), "com.google.ads.mediation.facebook");
        pendingCallback.callback.onInitializationFailed(adError.getMessage());
      }
    }
    callbacks.clear();
  }
}
