/*
 * Packs a numeric action code with a target and an argument, so many unrelated deferred jobs share
 * one Runnable class. run switches on the code, casts both objects to the types that case expects
 * and makes one call. Codes 0 to 7 carry app logic: scheduling the profile write, completing task
 * sources from a blocking call, delivering a typeface, filling deferred providers and running work
 * on a configured thread. Higher codes forward to helpers in the imported ad libraries. Whoever
 * builds a task must pair each code with objects of the matching types, or the cast throws
 * ClassCastException when run executes.
 */
package app.tasks;

import app.components.DeferredProvider;
import app.components.LazyProviderSet;
import app.concurrent.PriorityThreadConfig;
import app.concurrent.TaskResult;
import app.font.FontCallback;
import app.functions.Function0;
import app.inject.ProviderHandler;
import app.inject.ValueProvider;
import app.work.PendingCall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.od;
import com.inmobi.media.u8;
import com.vungle.ads.B_2;
import com.vungle.ads.E_2;
import com.vungle.ads.F_2;
import com.vungle.ads.M;
import com.vungle.ads.a0_2;
import com.vungle.ads.b0_2;
import com.vungle.ads.g0_2;
import com.vungle.ads.internal.S_2;
import com.vungle.ads.internal.k0_2;
import com.vungle.ads.internal.x_2;
import com.vungle.ads.internal.y_2;
import com.vungle.ads.k1_2;

import java.util.Random;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class DeferredTask implements Runnable {
  /**
   * Selects the branch in run; codes above 28 and negative codes all reach the default branch.
   */
  public final int action;
  public final Object target;
  public final Object argument;

  /**
   * Overload for callers holding a Context; the context becomes the argument, giving the same
   * field layout as the general constructor.
   */
  public DeferredTask(int action, Context context, Object target) {
    this.action = action;
    this.argument = context;
    this.target = target;
  }

  public DeferredTask(int action, Object target, Object argument) {
    this.action = action;
    this.target = target;
    this.argument = argument;
  }

  @Override // java.lang.Runnable
  public final void run() {
    int i = this.action;
    Object obj = this.target;
    // Every case returns, so exactly one call runs per execution and no case falls through.
    switch (i) {
      case 0:
        ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) obj;
        // Calling getClass throws NullPointerException at once if the target is null; its result
        // is unused.
        profileInstallerInitializer.getClass();
        // The handler runs on the main looper and posts asynchronous messages.
        Handler mainHandler = HandlerUtils.createHandler(Looper.getMainLooper());
        // Random extra delay of up to one second on top of five seconds.
        int delay = new Random().nextInt(Math.max(1000, 1));
        // Math.max(1000, 1) is always 1000, so delay is 0 to 999 and the post fires after 5000 to
        // 5999 ms. StartupTask action 0 then hands the profile write to a single-thread executor.
        mainHandler.postDelayed(new StartupTask((Context) this.argument, 0), delay + 5000);
        return;
      case 1:
        TaskCompletionSource tokenSource = (TaskCompletionSource) this.argument;
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) obj;
        firebaseMessaging.getClass();
        // The call's return value or any Exception completes the source, so a failure reaches task
        // listeners instead of escaping run.
        try {
          tokenSource.setResult(firebaseMessaging.a());
        } catch (Exception e) {
          tokenSource.setException(e);
        }
        return;
      case 2:
        TaskCompletionSource resultSource = (TaskCompletionSource) this.argument;
        BlockingSource blockingSource = (BlockingSource) obj;
        blockingSource.getClass();
        // Same pattern as code 1: fetch's result or exception settles the task.
        try {
          resultSource.setResult(blockingSource.fetch());
        } catch (Exception e) {
          resultSource.setException(e);
        }
        return;
      case 3:
        ((FontCallback) obj).onTypefaceReady((Typeface) this.argument);
        return;
      case 4:
        DeferredProvider deferredProvider = (DeferredProvider) obj;
        ValueProvider provider = (ValueProvider) this.argument;
        // Any delegate other than EMPTY_PROVIDER means a provider was already set. A second call
        // therefore throws before the handler is touched.
        if (deferredProvider.delegate != DeferredProvider.EMPTY_PROVIDER) {
          throw new IllegalStateException("provide() can be called only once.");
        }
        ProviderHandler providerHandler;
        // The handler is taken out and the delegate installed under the provider's lock. The
        // handler is then called outside the lock with the new provider.
        synchronized (deferredProvider) {
          providerHandler = deferredProvider.handler;
          deferredProvider.handler = null;
          deferredProvider.delegate = provider;
        }
        providerHandler.handle(provider);
        return;
      case 5:
        LazyProviderSet providerSet = (LazyProviderSet) obj;
        ValueProvider setProvider = (ValueProvider) this.argument;
        // While values is null, the provider waits in pendingProviders; once values exists, its
        // value is fetched and added immediately. Holding the set's lock keeps the null check and
        // the add together for other code that locks the set.
        synchronized (providerSet) {
          if (providerSet.values == null) {
            providerSet.pendingProviders.add(setProvider);
          } else {
            providerSet.values.add(setProvider.get());
          }
        }
        return;
      case 6:
        PriorityThreadConfig threadConfig = (PriorityThreadConfig) obj;
        // Priority and, when present, the StrictMode policy are applied to the current thread
        // before the wrapped Runnable runs. Both settings remain on the thread after it returns.
        android.os.Process.setThreadPriority(threadConfig.priority);
        StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
        if (threadPolicy != null) {
          StrictMode.setThreadPolicy(threadPolicy);
        }
        ((Runnable) this.argument).run();
        return;
      case 7:
        Callable callable = (Callable) obj;
        PendingCall pendingCall = (PendingCall) this.argument;
        // The callable's value or exception settles the pending call's sink, which must be a
        // TaskResult or the cast throws.
        try {
          Object value = callable.call();
          ((TaskResult) pendingCall.sink).setResult(value);
        } catch (Exception e) {
          ((TaskResult) pendingCall.sink).setException(e);
        }
        return;
      case 8:
        // Codes 8 to 18 forward to static helpers of the imported InMobi classes. The target and
        // argument types differ per code, so each cast must match the helper's parameters.
        InMobiBanner.a((InMobiBanner) obj, (Function0) this.argument);
        return;
      case 9:
        com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) obj, (od) this.argument);
        return;
      case 10:
        com.inmobi.ads.controllers.a_2.a((Context) this.argument, (com.inmobi.ads.controllers.a_2) obj);
        return;
      case 11:
        com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) obj, (JSONObject) this.argument);
        return;
      case 12:
        // Here the target is the u8 and the argument is the controller.
        com.inmobi.ads.controllers.a_2.e.a((u8) obj, (com.inmobi.ads.controllers.a_2) this.argument);
        return;
      case 13:
        com.inmobi.ads.controllers.b_2.a((com.inmobi.ads.controllers.b_2) obj, (RelativeLayout) this.argument);
        return;
      case 14:
        com.inmobi.ads.controllers.e_2.o((com.inmobi.ads.controllers.e_2) obj, (od) this.argument);
        return;
      case 15:
        com.inmobi.ads.controllers.e_2.n((com.inmobi.ads.controllers.e_2) obj, (AdMetaInfo) this.argument);
        return;
      case 16:
        com.inmobi.ads.controllers.e_2.r((com.inmobi.ads.controllers.e_2) obj, (byte[]) this.argument);
        return;
      case 17:
        com.inmobi.ads.controllers.e_2.v((com.inmobi.ads.controllers.e_2) obj, (com.inmobi.ads.banner.a_2) this.argument);
        return;
      case 18:
        com.inmobi.ads.controllers.e_2.j((com.inmobi.ads.controllers.e_2) obj, (String) this.argument);
        return;
      case 19:
        // Codes 19 to 28 and the default forward to static helpers of the imported Vungle classes.
        B_2.a((B_2) obj, (k1_2) this.argument);
        return;
      case 20:
        E_2.b((F_2) obj, (k1_2) this.argument);
        return;
      case 21:
        a0_2.c((g0_2) obj, (k1_2) this.argument);
        return;
      case 22:
        b0_2.b((ImageView) obj, (Bitmap) this.argument);
        return;
      case 23:
        x_2.e((y_2) obj, (k1_2) this.argument);
        return;
      case 24:
        // The target is the String and the argument is the Context, the reverse of codes 0 and 10.
        S_2.b((Context) this.argument, (String) obj);
        return;
      case 25:
        k0_2.d((k0_2) obj, (M) this.argument);
        return;
      case 26:
        // Unlike code 25, the M instance is the target and k1_2 is the argument.
        k0_2.c((M) obj, (k1_2) this.argument);
        return;
      case 27:
        com.vungle.ads.internal.load.i_2.a((com.vungle.ads.internal.load.i_2) obj, (com.vungle.ads.internal.load.a_2) this.argument);
        return;
      case 28:
        com.vungle.ads.internal.load.e_2.b((com.vungle.ads.internal.load.i_2) obj, (com.vungle.ads.internal.downloader.n_2) this.argument);
        return;
      // Any code outside 0 to 28 lands here, so a wrong code surfaces as a ClassCastException
      // unless its objects happen to match these types.
      default:
        com.vungle.ads.internal.network.l_2.a((com.vungle.ads.internal.network.l_2) obj, (String) this.argument);
        return;
    }
  }
}
