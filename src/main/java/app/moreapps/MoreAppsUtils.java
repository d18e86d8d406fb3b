package app.moreapps;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.quarenex.bebase.moreapps.App;

import download.DownloadTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import logging.DebugLogger;
import parsing.AppsJsonParser;

/**
 * Holds shared static state: apps is reused across loadApps calls, and executor runs all
 * downloads.
 */
public abstract class MoreAppsUtils {
    public static boolean initialized;
    public static final ExecutorService executor = Executors.newWorkStealingPool();
    public static List apps = new ArrayList();

    public static void downloadFile(URL url, File outputFile, @Nullable Runnable onComplete, boolean onlyIfModified, final Context context) {
        // With onlyIfModified, a URL already recorded by markDownloaded is not fetched again, and
        // onComplete runs at once on the calling thread.
        if (onlyIfModified && context.getSharedPreferences(MoreAppsUtils.class.getSimpleName(), Context.MODE_PRIVATE).getStringSet("downloaded urls", new HashSet<String>()).contains(url.toString())) {
            DebugLogger.debug(new Object[]{url});
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        DebugLogger.debug(new Object[]{url});
        // Otherwise onComplete is handed to the task, which runs on the pool.
        DownloadTask task = new DownloadTask(url, outputFile, onComplete, onlyIfModified, context);
        executor.execute(task);
    }
    public static File getBannerFile(Context context, App app) {
        return new File(context.getFilesDir(), app.getPackageName().split("\\.")[app.getPackageName().split("\\.").length - 1] + "banner");
    }

    public static List loadApps(Context context) {
        List apps;
        App[] parsedApps = null;
        if (new File(context.getFilesDir(), "be-apps.json").exists()) {
            String json;
            final File file = new File(context.getFilesDir(), "be-apps.json");
            try (FileInputStream inputStream = new FileInputStream(file)) {
                StringBuilder builder = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators; JSON does not depend on them.
                    builder.append(line);
                }
                json = builder.toString();
            } catch (IOException e) {
                DebugLogger.error(new Object[]{e.getMessage()});
                // A null json is still passed to the parser. Its failure is caught below and
                // yields the empty list.
                json = null;
            }
            AppsJsonParser converter = new AppsJsonParser();
            try {
                parsedApps = converter.parse(json);
            } catch (Exception e) {
                DebugLogger.warn(new Object[0]);
            }
        }
        if (parsedApps != null) {
            // On success the shared static list is cleared and refilled, so references held by
            // earlier callers see the new contents.
            apps = MoreAppsUtils.apps;
            apps.clear();
            Collections.addAll(apps, parsedApps);
        } else {
            // On failure a new empty list is returned, and the shared list is left as it was. It
            // must be mutable: StartupTask stores it as the shared list, which a later load refills.
            apps = new ArrayList();
        }
        return apps;
    }

    public static boolean isReady(Context context) {
        long lastDownloadTime = context.getSharedPreferences(MoreAppsUtils.class.getSimpleName(), Context.MODE_PRIVATE).getLong("LAST_DOWNLOAD_TIME2", 0);
        long currentTime = System.currentTimeMillis();
        // More than a day since the last download, or none (stored as 0), clears IS_READY and
        // reports not ready. A clock set before the stored time gives a negative gap and counts as
        // fresh.
        if (currentTime - lastDownloadTime > TimeUnit.DAYS.toMillis(1)) {
            context.getSharedPreferences(MoreAppsUtils.class.getSimpleName(), Context.MODE_PRIVATE).edit().putBoolean("IS_READY", false).apply();
            return false;
        } else {
            return context.getSharedPreferences(MoreAppsUtils.class.getSimpleName(), Context.MODE_PRIVATE).getBoolean("IS_READY", false);
        }

    }
    /**
     * The stored set is copied before adding, since edits to the instance returned by getStringSet
     * are not guaranteed to be saved. Synchronized because downloads finish on several pool
     * threads at once, and two unsynchronized copies would lose one of the URLs.
     */
    public static synchronized void markDownloaded(Context context, String url) {
        // Get a reference to the SharedPreferences
        SharedPreferences sharedPreferences = context.getSharedPreferences(MoreAppsUtils.class.getSimpleName(), Context.MODE_PRIVATE);

        // Get the set of downloaded URLs from SharedPreferences, or create a new set if it doesn't exist
        Set<String> downloadedUrls = new HashSet<>(sharedPreferences.getStringSet("downloaded urls", new HashSet<>()));

        // Add the new URL to the set
        downloadedUrls.add(url);

        // Save the updated set of downloaded URLs back to SharedPreferences
        context.getSharedPreferences(MoreAppsUtils.class.getSimpleName(), Context.MODE_PRIVATE).edit().putStringSet("downloaded urls", downloadedUrls).apply();
    }

}
