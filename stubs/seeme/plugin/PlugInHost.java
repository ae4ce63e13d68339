// Stand-in for the host editor's class: what the host offers one plug-in.
package seeme.plugin;

import javax.swing.JToolBar;

import seeme.system.SeeMeContextFactory;
import seeme.utils.settings.SettingsStore;

public class PlugInHost {
    private final SettingsStore settings = new SettingsStore();

    public JToolBar getPlugInToolbar() {
        return SeeMeContextFactory.getContext().getSeeMeFrame().getPlugInToolbar();
    }

    public SettingsStore getPlugInSettings() {
        return settings;
    }
}
