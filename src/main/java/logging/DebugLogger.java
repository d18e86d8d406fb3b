/*
 * Joins the arguments into one line with Arrays.deepToString and writes it to logcat at debug,
 * info, warn or error level. The tag is process-wide, and a call to tag() changes it for every
 * later call; debug("Product", "x") logs "[Product, x]".
 */
package logging;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's one debug logger. Messages go to logcat under the current tag.
 */
public final class DebugLogger {
    /**
     * Volatile, so a tag set on one thread is seen by log calls on other threads.
     */
    private static volatile String currentTag = "Leveler";

    private DebugLogger() {
    }

    public static void tag(String tag) {
        currentTag = tag;
    }

    public static void debug(Object... args) {
        Log.d(currentTag, text(args));
    }

    public static void log(Object... args) {
        Log.d(currentTag, text(args));
    }

    public static void info(Object... args) {
        Log.i(currentTag, text(args));
    }

    public static void warn(Object... args) {
        Log.w(currentTag, text(args));
    }

    public static void error(Object... args) {
        Log.e(currentTag, text(args));
    }

    private static String text(Object[] args) {
        // Only an explicitly null array reaches the "null" branch; nested arrays are expanded
        // rather than printed as references.
        return args == null ? "null" : Arrays.deepToString(args);
    }
}
