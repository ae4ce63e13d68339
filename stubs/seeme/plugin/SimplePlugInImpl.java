// Stand-in for the host editor's class: the base of a plug-in that the plug-in manager starts.
package seeme.plugin;

public abstract class SimplePlugInImpl {
    protected ServiceManager itsServiceManager;
    protected PlugInHost itsPlugInHost;

    public abstract void init() throws PlugInException;

    public abstract void shutdown() throws PlugInException;
}
