// Stand-in for the host editor's class: services that plug-ins offer each other by name.
package seeme.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceManager {
    private final Map<String, List<Object>> services = new HashMap<>();

    public synchronized void registerService(String name, Object service, Map<String, Object> properties) {
        services.computeIfAbsent(name, k -> new ArrayList<>()).add(service);
    }

    public synchronized void unregisterService(String name, Object service) {
        services.getOrDefault(name, new ArrayList<>()).remove(service);
    }

    public synchronized <T> List<T> getServices(String name, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object service : services.getOrDefault(name, new ArrayList<>())) {
            result.add(type.cast(service));
        }
        return result;
    }
}
