package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import app.codec.ByteStrings;
import app.collection.SetIterator;
import app.compat.AppDelegate;
import app.compat.AppDelegateImpl;
import app.compat.LocaleParser;
import app.compat.LocaleServiceHelper;
import app.debug.DebugLogger;
import app.exec.ExecutionMode;
import app.locale.LocaleListImpl;
import app.locale.LocaleListWrapper;
import app.moreapps.MoreAppsUtils;
import app.storage.LocaleStore;

import com.quarenex.bebase.moreapps.App;
import com.inmobi.media.ie;
import com.vungle.ads.internal.S_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Startup work chosen by action. Action 0 hands off to action 1 on a background thread. Action 6
 * chains to action 7 after the last download.
 */
public final class StartupTask implements Runnable {
  public final int action;
  public final Context context;

  public StartupTask(Context context, int i) {
    this.action = i;
    this.context = context;
  }

  @Override // java.lang.Runnable
  public final void run() {
    // Action used for the background step that action 0 schedules.
    int i = 1;
    int i2 = this.action;
    Context context = this.context;
    switch (i2) {
      case 0:
        // Core size 0 with max 1 and keep-alive 0 gives a single worker thread that ends once the
        // queue is empty.
        new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(context, i));
        return;
      case 1:
        ExecutionMode executionMode = new ExecutionMode(0);
        ByteStrings byteStrings = KeyProvider.byteStrings;
        KeyProvider.process(context, executionMode, byteStrings, false);
        return;
      case 2:
        S_2.a(context);
        return;
      case 3:
        ie.d(context);
        return;
      case 4:
        ie.b(context);
        return;
      case 5:
        int sdk = Build.VERSION.SDK_INT;
        // The sync only happens on SDK 33 and later. localesSynced is still set below on every
        // level.
        if (sdk >= 33) {
          ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
          // 1 is the enabled state. An enabled component means locales were already synced, so
          // this block runs only once per install.
          if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
            LocaleListWrapper locales;
            found: {
              if (sdk >= 33) {
                // Use the locale service of the first live delegate that has a context.
                Iterator iterator = AppDelegate.activeDelegates.iterator();
                while (true) {
                  SetIterator setIterator = (SetIterator) iterator;
                  Object systemService;
                  if (setIterator.hasNext()) {
                    // Entries whose delegate was collected are skipped.
                    AppDelegate delegate = (AppDelegate) ((WeakReference) setIterator.next()).get();
                    if (delegate == null) {
                      continue;
                    }
                    Context delegateContext = ((AppDelegateImpl) delegate).context;
                    if (delegateContext == null) {
                      continue;
                    }
                    systemService = delegateContext.getSystemService("locale");
                  } else {
                    systemService = null;
                  }
                  // If no delegate yields a locale service, locales stays EMPTY and the stored
                  // tags are applied.
                  if (systemService != null) {
                    LocaleList localeList = LocaleServiceHelper.getLocales(systemService);
                    locales = new LocaleListWrapper(new LocaleListImpl(localeList));
                    break found;
                  }
                  break;
                }
                locales = LocaleListWrapper.EMPTY;
              } else {
                locales = AppDelegate.requestedLocales;
                if (locales == null) {
                  locales = LocaleListWrapper.EMPTY;
                }
              }
            }
            // Stored tags are pushed only when the system has no app locales, so a user's
            // system-level choice wins.
            if (locales.impl.locales.isEmpty()) {
              String tags = LocaleStore.read(context);
              Object localeService = context.getSystemService("locale");
              if (localeService != null) {
                LocaleServiceHelper.setLocales(localeService, LocaleParser.fromLanguageTags(tags));
              }
            }
            // Flags 1 mark the component enabled without killing the app, which stops this sync on
            // later starts.
            context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
          }
        }
        AppDelegate.localesSynced = true;
        return;
      case 6:
        MoreAppsUtils.apps = MoreAppsUtils.loadApps(context);
        for (int i4 = 0; i4 < MoreAppsUtils.apps.size(); i4++) {
          App app = (App) MoreAppsUtils.apps.get(i4);
          URL url;
          URL url2;
          try {
            url = new URL(app.getImage());
            // A bad image or banner URL logs and stops the whole loop. Later apps are not
            // downloaded and the completion task is never scheduled.
            url2 = new URL(app.getBanner());
          } catch (Exception e3) {
            Object[] logArgs = {app.getImage()};
            DebugLogger.log(logArgs);
            return;
          }
          // The file is named after the last dot segment, e.g. "com.example.game" becomes "game".
          String[] split = app.getPackageName().split("\\.");
          File imageFile = new File(context.getFilesDir(), split[split.length - 1]);
          StartupTask onLastDownload = null;
          MoreAppsUtils.downloadFile(url, imageFile, null, true, context);
          File bannerFile = MoreAppsUtils.getBannerFile(context, app);
          // Only the last app's banner download carries the completion task. An empty list
          // schedules none, so IS_READY is not set.
          if (i4 == MoreAppsUtils.apps.size() - 1) {
            onLastDownload = new StartupTask(context, 7);
          }
          MoreAppsUtils.downloadFile(url2, bannerFile, onLastDownload, true, context);
        }
        return;
      default:
        // Records the download time and the ready flag only when loaded is still false.
        if (!MoreAppsUtils.loaded) {
          context.getSharedPreferences("MoreAppsUtils", 0).edit().putLong("LAST_DOWNLOAD_TIME2", System.currentTimeMillis()).apply();
          context.getSharedPreferences("MoreAppsUtils", 0).edit().putBoolean("IS_READY", true).apply();
          return;
        }
        return;
    }
  }
}
