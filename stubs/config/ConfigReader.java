// Stand-in for Firebase Remote Config's value lookup (ConfigGetParameterHandler): a value comes from
// the activated values first, then from the in-app defaults; a key in neither reads as "", false, 0.
package config;

import android.util.Log;

import java.util.Map;

public final class ConfigReader {
    public final ConfigCache activated;
    public final ConfigCache defaults;

    public ConfigReader(ConfigCache activated, ConfigCache defaults) {
        this.activated = activated;
        this.defaults = defaults;
    }

    public static String readString(ConfigCache cache, String key) {
        return cache.load().get(key);
    }

    // Reports that key was answered from the activated values.
    public void notifyListeners(String key, Map<String, String> activatedValues) {
        // Only logs here; Firebase's handler also passes the activated value to its
        // personalization listeners.
        Log.d("RemoteConfig", "Activated value used: " + key + " = " + activatedValues.get(key));
    }

    public static void logMissing(String key, String type) {
        Log.w("RemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    public String getString(String key) {
        String value = readString(activated, key);
        if (value != null) {
            notifyListeners(key, activated.load());
            return value;
        }
        value = readString(defaults, key);
        if (value != null) {
            return value;
        }
        logMissing(key, "String");
        return "";
    }

    public boolean getBoolean(String key) {
        Boolean value = readBoolean(activated, key);
        if (value != null) {
            notifyListeners(key, activated.load());
            return value;
        }
        value = readBoolean(defaults, key);
        if (value != null) {
            return value;
        }
        logMissing(key, "Boolean");
        return false;
    }

    public long getLong(String key) {
        Long value = readLong(activated, key);
        if (value != null) {
            notifyListeners(key, activated.load());
            return value;
        }
        value = readLong(defaults, key);
        if (value != null) {
            return value;
        }
        logMissing(key, "Long");
        return 0L;
    }

    // "true"/"1"/"yes"/"on" and "false"/"0"/"no"/"off" (any case); anything else counts as absent.
    private static Boolean readBoolean(ConfigCache cache, String key) {
        String value = readString(cache, key);
        if (value == null) {
            return null;
        }
        // Remote Config also reads t, y, f, n and an empty string as booleans; here those count as
        // absent, so the defaults or false answer instead.
        switch (value.trim().toLowerCase()) {
            case "true":
            case "1":
            case "yes":
            case "on":
                return Boolean.TRUE;
            case "false":
            case "0":
            case "no":
            case "off":
                return Boolean.FALSE;
            default:
                return null;
        }
    }

    private static Long readLong(ConfigCache cache, String key) {
        String value = readString(cache, key);
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
