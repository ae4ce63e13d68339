// Stand-in for the host editor's class: texts and images of the editor and its plug-ins.
package seeme.gui;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import seeme.plugin.PlugInDetail;

public final class SeeMeResourceGrabber {
    private SeeMeResourceGrabber() {
    }

    /** A text from the resource bundle that the plug-in's descriptor names. */
    public static String getText(Class<?> plugInClass, String key) {
        return ResourceBundle.getBundle(plugInClass.getAnnotation(PlugInDetail.class).resourceBundle()).getString(key);
    }

    /** The editor's own text for a key; this stand-in has none but the key. */
    public static String getText(String key) {
        return key;
    }

    /** A resource below the image base that the plug-in's descriptor names. */
    public static URL getResource(Class<?> plugInClass, String path) {
        return plugInClass.getResource(plugInClass.getAnnotation(PlugInDetail.class).imageBase() + path);
    }

    public static Icon getAnyIcon(Class<?> plugInClass, String path) {
        return new ImageIcon(getResource(plugInClass, path));
    }
}
