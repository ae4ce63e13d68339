// Stand-in for the host editor's class: a typed view on another plug-in.
package seeme.plugin;

public interface PlugInProxy {
    boolean isStarted();
}
