// Stand-in for Firebase Remote Config's value cache (ConfigCacheClient): one set of values (the
// activated ones, or the in-app defaults), key -> string value. load() answers a copy.
package config;

import java.util.HashMap;
import java.util.Map;

public final class ConfigCache {
    private final Map<String, String> values = new HashMap<>();

    public synchronized Map<String, String> load() {
        return new HashMap<>(values);
    }

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public synchronized void clear() {
        values.clear();
    }
}
