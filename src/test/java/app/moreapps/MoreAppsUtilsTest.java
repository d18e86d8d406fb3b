package app.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.tasks.StartupTask;

import com.quarenex.leveler.TestState;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The apps JSON download, as the main activity starts it, and the icon/banner chain after it. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsUtilsTest {
    @Before
    public void freshProcess() {
        TestState.freshProcess();
        // apps is static; reset so a list from an earlier test causes no fetches.
        MoreAppsUtils.apps = new ArrayList();
    }

    static File write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    static boolean quiet() {
        // Waits up to 10 s for the executor's tasks to finish; the cast means the executor must be
        // a ForkJoinPool.
        return ((ForkJoinPool) MoreAppsUtils.executor).awaitQuiescence(10, TimeUnit.SECONDS);
    }

    @Test
    public void downloadChainFetchesIconsAndBannersThenSetsReady() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("MoreAppsUtils", 0);
        File source = new File(context.getCacheDir(), "source");
        source.mkdirs();
        // file: URIs let downloadFile read local files as if fetched, with no network.
        String base = source.toURI().toString();
        for (String name : new String[]{"ruler.png", "ruler-banner.png", "compass.png", "compass-banner.png"}) {
            write(new File(source, name), "image " + name);
        }
        String json = "[{\"packageName\":\"com.example.ruler\",\"name\":\"Ruler\",\"subtitle\":\"Measure\",\"image\":\"" + base + "ruler.png\",\"banner\":\"" + base + "ruler-banner.png\"},"
                + "{\"packageName\":\"com.example.compass\",\"name\":\"Compass\",\"subtitle\":\"North\",\"image\":\"" + base + "compass.png\",\"banner\":\"" + base + "compass-banner.png\"}]";
        File appsJson = new File(context.getFilesDir(), "be-apps.json");

        // A source that can't be read leaves no file and runs no completion; content that isn't the
        // apps JSON is copied but lists no apps, so nothing is fetched and the data stays not ready.
        MoreAppsUtils.downloadFile(new File(source, "missing.json").toURI().toURL(), appsJson, new StartupTask(context, 6), false, context);
        assertTrue(quiet());
        assertFalse(appsJson.exists());
        MoreAppsUtils.downloadFile(write(new File(source, "portal.html"), "<html>sign in</html>").toURI().toURL(), appsJson, new StartupTask(context, 6), false, context);
        assertTrue(quiet());
        assertTrue(appsJson.exists());
        assertFalse(MoreAppsUtils.isReady(context));

        // Taken before the download so the stored time can be checked to be no earlier.
        long before = System.currentTimeMillis();
        URL jsonUrl = write(new File(source, "apps.json"), json).toURI().toURL();
        MoreAppsUtils.downloadFile(jsonUrl, appsJson, new StartupTask(context, 6), false, context);
        long deadline = System.currentTimeMillis() + 10000;
        // Polls IS_READY for up to 10 s in 20 ms steps; the pool check after it then waits for any
        // tasks still left.
        while (!prefs.getBoolean("IS_READY", false) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(quiet());
        assertTrue(MoreAppsUtils.isReady(context));
        // LAST_DOWNLOAD_TIME2 holds a wall-clock time in milliseconds.
        assertTrue(prefs.getLong("LAST_DOWNLOAD_TIME2", 0) >= before);
        // The saved file is a byte-for-byte copy of the source.
        assertEquals(json, new String(java.nio.file.Files.readAllBytes(appsJson.toPath()), StandardCharsets.UTF_8));
        // Icons are named after the package's last part, banners the same plus "banner".
        assertEquals("image compass-banner.png", new String(java.nio.file.Files.readAllBytes(new File(context.getFilesDir(), "compassbanner").toPath()), StandardCharsets.UTF_8));
        for (String name : new String[]{"ruler", "rulerbanner", "compass"}) {
            assertTrue(name, new File(context.getFilesDir(), name).exists());
        }
        // Icon and banner URLs are recorded, the apps JSON (fetched afresh each time) is not ...
        Set<String> recorded = prefs.getStringSet("downloaded urls", new HashSet<>());
        assertEquals(new HashSet<>(Arrays.asList(base + "ruler.png", base + "ruler-banner.png", base + "compass.png", base + "compass-banner.png")), recorded);
        // ... so a later run skips them and completes at once on the calling thread.
        prefs.edit().putBoolean("IS_READY", false).commit();
        new StartupTask(context, 6).run();
        assertTrue(prefs.getBoolean("IS_READY", false));
    }
}
