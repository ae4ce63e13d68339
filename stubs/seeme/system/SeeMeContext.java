// Stand-in for the host editor's class: the editor's parts, made once.
package seeme.system;

import javax.swing.JComponent;

import seeme.canvas.event.Controller;
import seeme.canvas.layer.LayerManager;
import seeme.gui.SeeMeFrame;
import seeme.gui.SeeMeProjectManager;
import seeme.gui.event.EventCenter;
import seeme.plugin.PlugInManager;
import seeme.plugin.ServiceManager;

public class SeeMeContext {
    private final EventCenter eventCenter = new EventCenter();
    private final SeeMeProjectManager projectManager = new SeeMeProjectManager(eventCenter);
    private final Controller controller = new Controller(projectManager);
    private final LayerManager layerManager = new LayerManager();
    private final PlugInManager plugInManager = new PlugInManager();
    private final ServiceManager serviceManager = new ServiceManager();
    private final SeeMeFrame frame = new SeeMeFrame(this);

    public EventCenter getEventCenter() {
        return eventCenter;
    }

    public Controller getController() {
        return controller;
    }

    public SeeMeProjectManager getSeeMeProjectManager() {
        return projectManager;
    }

    public SeeMeFrame getSeeMeFrame() {
        return frame;
    }

    public JComponent getMainView() {
        return frame.getMainView();
    }

    public LayerManager getLayerManager() {
        return layerManager;
    }

    public PlugInManager getPlugInManager() {
        return plugInManager;
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }
}
