// Stand-in for FirebaseRemoteConfig. There is no server: the activated values are only those a
// test (or other code) sets with setActivated; the defaults come from an XML resource in the
// Remote Config defaults format (<defaultsMap><entry><key/><value/></entry></defaultsMap>).
package config;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfig {
    public final ConfigReader reader = new ConfigReader(new ConfigCache(), new ConfigCache());

    public String getString(String key) {
        return reader.getString(key);
    }

    public boolean getBoolean(String key) {
        return reader.getBoolean(key);
    }

    public long getLong(String key) {
        return reader.getLong(key);
    }

    // The fetch-and-activate stand-in: key now reads value.
    public void setActivated(String key, String value) {
        reader.activated.put(key, value);
    }

    public void clearActivated() {
        reader.activated.clear();
    }

    // Replaces the defaults with the entries of the XML resource xmlResId.
    public void setDefaults(Context context, int xmlResId) {
        reader.defaults.clear();
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("entry".equals(parser.getName())) {
                        key = null;
                        value = null;
                    } else if ("key".equals(parser.getName())) {
                        key = parser.nextText();
                    } else if ("value".equals(parser.getName())) {
                        value = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName()) && key != null && value != null) {
                    reader.defaults.put(key, value);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Firebase logs a bad defaults resource and keeps what it parsed; this stub throws.
            throw new IllegalStateException("Bad remote config defaults resource", e);
        }
    }
}
