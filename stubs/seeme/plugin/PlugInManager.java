// Stand-in for the host editor's class: starts plug-ins, hands them their host, shuts them down.
package seeme.plugin;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import seeme.system.SeeMeContextFactory;

public class PlugInManager {
    private final Map<Class<?>, PlugInHost> hosts = new HashMap<>();
    private final Map<String, SimplePlugInImpl> started = new LinkedHashMap<>();

    public synchronized SimplePlugInImpl startPlugIn(Class<? extends SimplePlugInImpl> plugInClass) throws PlugInException {
        SimplePlugInImpl plugIn;
        try {
            plugIn = plugInClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new PlugInException("Cannot create " + plugInClass.getName(), e);
        }
        plugIn.itsPlugInHost = getPlugInHost(plugInClass);
        plugIn.itsServiceManager = SeeMeContextFactory.getContext().getServiceManager();
        plugIn.init();
        started.put(plugInClass.getAnnotation(PlugInDetail.class).plugInId(), plugIn);
        return plugIn;
    }

    /** Shuts the started plug-ins down, the last started first. */
    public synchronized void shutdown() throws PlugInException {
        List<SimplePlugInImpl> plugIns = new ArrayList<>(started.values());
        Collections.reverse(plugIns);
        started.clear();
        for (SimplePlugInImpl plugIn : plugIns) {
            plugIn.shutdown();
        }
    }

    public synchronized PlugInHost getPlugInHost(Class<?> plugInClass) {
        return hosts.computeIfAbsent(plugInClass, k -> new PlugInHost());
    }

    /** A proxy that calls the started plug-in with the proxy's id, or null while none is started. */
    public synchronized PlugInProxy getPlugInProxy(Class<? extends PlugInProxy> proxyClass) {
        SimplePlugInImpl plugIn = started.get(proxyClass.getAnnotation(PlugInDetail.class).plugInId());
        if (plugIn == null) {
            return null;
        }
        return (PlugInProxy) Proxy.newProxyInstance(proxyClass.getClassLoader(), new Class<?>[] { proxyClass },
                (proxy, method, args) -> method.getName().equals("isStarted") ? started.containsValue(plugIn)
                        : plugIn.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(plugIn, args));
    }
}
