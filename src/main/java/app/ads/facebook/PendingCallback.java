/*
 * Wraps one InitializationCompleteCallback so FacebookInitManager can queue it until
 * initialization reports a result.
 */
package app.ads.facebook;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class PendingCallback {
  public final InitializationCompleteCallback callback;

  public PendingCallback(InitializationCompleteCallback initializationCompleteCallback) {
    this.callback = initializationCompleteCallback;
  }
}
