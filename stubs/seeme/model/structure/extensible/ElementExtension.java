// Stand-in for the host editor's class: named values that a plug-in keeps with an element.
package seeme.model.structure.extensible;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ElementExtension implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Map<String, String> values = new HashMap<>();

    public String getValue(String key) {
        return values.get(key);
    }

    public void putValue(String key, String value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        String value = values.get(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public void putInt(String key, int value) {
        values.put(key, String.valueOf(value));
    }
}
