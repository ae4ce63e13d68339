// Stand-in for the host editor's class: one plug-in's settings, kept in memory.
package seeme.utils.settings;

import java.util.HashMap;
import java.util.Map;

public class SettingsStore {
    private final Map<String, String> values = new HashMap<>();

    public synchronized String get(String key, String defaultValue) {
        return values.getOrDefault(key, defaultValue);
    }

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }
}
