package app.storage;

import android.content.Context;
import android.util.Xml;

import java.io.FileInputStream;

import logging.DebugLogger;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the app-locale tags appcompat keeps in its record file (a "locales" element whose
 * "application_locales" attribute holds comma-separated language tags). No file, or a broken one,
 * reads as "".
 */
public final class LocaleStore {
    private LocaleStore() {
    }

    public static String read(Context context) {
        // try-with-resources closes the stream on every path. A missing file throws and is read as
        // empty.
        try (FileInputStream in = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only the first locales element counts.
                if (event == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String tags = parser.getAttributeValue(null, "application_locales");
                    // A missing attribute reads as empty, the same as having no file.
                    return tags != null ? tags : "";
                }
            }
        } catch (Exception e) {
            // Any parse or I/O failure is logged at debug level and falls through to the empty
            // result.
            DebugLogger.debug("no stored app locales", e.getMessage());
        }
        return "";
    }
}
