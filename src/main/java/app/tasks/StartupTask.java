package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.app.LocaleManager;
import android.os.LocaleList;

import androidx.profileinstaller.ProfileInstaller;

import app.moreapps.MoreAppsUtils;
import app.storage.LocaleStore;
import logging.DebugLogger;

import com.quarenex.bebase.moreapps.App;
import com.inmobi.media.ie;
import com.vungle.ads.internal.S_2;

import java.io.File;
import java.net.URL;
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

  public StartupTask(Context context, int action) {
    this.action = action;
    this.context = context;
  }

  @Override // java.lang.Runnable
  public final void run() {
    Context context = this.context;
    switch (this.action) {
      case 0:
        // Core size 0 with max 1 and keep-alive 0 gives a single worker thread that ends once the
        // queue is empty.
        new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(context, 1));
        return;
      case 1:
        // Writes the baseline profile on this thread, without diagnostics and without forcing.
        ProfileInstaller.writeProfile(context);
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
        // The sync only happens on SDK 33 and later.
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
          ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
          // An enabled component means locales were already synced, so
          // this block runs only once per install.
          if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            // The appcompat here (1.3.1) keeps no list of live delegates, so the application's
            // own locale service is asked. Without one, locales stays empty and the stored tags are
            // applied.
            Object systemService = context.getSystemService("locale");
            LocaleList locales = systemService != null ? ((LocaleManager) systemService).getApplicationLocales() : LocaleList.getEmptyLocaleList();
            // Stored tags are pushed only when the system has no app locales, so a user's
            // system-level choice wins.
            if (locales.isEmpty()) {
              String tags = LocaleStore.read(context);
              Object localeService = context.getSystemService("locale");
              if (localeService != null) {
                ((LocaleManager) localeService).setApplicationLocales(LocaleList.forLanguageTags(tags));
              }
            }
            // Marking the component enabled, without killing the app, stops this sync on
            // later starts.
            context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
          }
        }
        return;
      case 6:
        MoreAppsUtils.apps = MoreAppsUtils.loadApps(context);
        for (int index = 0; index < MoreAppsUtils.apps.size(); index++) {
          App app = (App) MoreAppsUtils.apps.get(index);
          URL imageUrl;
          URL bannerUrl;
          try {
            imageUrl = new URL(app.getImage());
            // A bad image or banner URL logs and skips only that app; when it is the last one, the
            // completion task runs here.
            bannerUrl = new URL(app.getBanner());
          } catch (Exception e) {
            DebugLogger.log(app.getImage());
            if (index == MoreAppsUtils.apps.size() - 1) {
              new StartupTask(context, 7).run();
            }
            continue;
          }
          // The file is named after the last dot segment, e.g. "com.example.game" becomes "game".
          String[] split = app.getPackageName().split("\\.");
          File imageFile = new File(context.getFilesDir(), split[split.length - 1]);
          StartupTask onLastDownload = null;
          MoreAppsUtils.downloadFile(imageUrl, imageFile, null, true, context);
          File bannerFile = MoreAppsUtils.getBannerFile(context, app);
          // Only the last app's banner download carries the completion task. An empty list
          // schedules none, so IS_READY is not set.
          if (index == MoreAppsUtils.apps.size() - 1) {
            onLastDownload = new StartupTask(context, 7);
          }
          MoreAppsUtils.downloadFile(bannerUrl, bannerFile, onLastDownload, true, context);
        }
        return;
      default:
        // Records the download time and the ready flag only when initialized is still false.
        if (!MoreAppsUtils.initialized) {
          context.getSharedPreferences("MoreAppsUtils", Context.MODE_PRIVATE).edit().putLong("LAST_DOWNLOAD_TIME2", System.currentTimeMillis()).apply();
          context.getSharedPreferences("MoreAppsUtils", Context.MODE_PRIVATE).edit().putBoolean("IS_READY", true).apply();
          return;
        }
        return;
    }
  }
}
