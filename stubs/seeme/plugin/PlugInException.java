// Stand-in for the host editor's class: a plug-in failed to start or stop.
package seeme.plugin;

public class PlugInException extends Exception {
    private static final long serialVersionUID = 1L;

    public PlugInException(String message, Throwable cause) {
        super(message, cause);
    }
}
