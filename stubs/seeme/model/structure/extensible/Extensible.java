// Stand-in for the host editor's class: the extensions of an element, saved with the model.
package seeme.model.structure.extensible;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Extensible implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Map<String, ElementExtension> extensions = new HashMap<>();

    public ElementExtension getPersistentElementExtension(String name) {
        return extensions.computeIfAbsent(name, k -> new ElementExtension());
    }
}
