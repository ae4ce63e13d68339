// Stand-in for the plug-in plugins.MessagingService's class: the page for this messenger's own address.
package tordalor.messaging.prefs;

import javax.swing.JLabel;
import javax.swing.JTextField;

import seeme.gui.prefs.AbstractPrefPanel;
import seeme.utils.settings.SettingsStore;

public class MessengerPrefPanel extends AbstractPrefPanel {
    private static final long serialVersionUID = 1L;

    /** The settings key of the messenger's own address. */
    public static final String ADDRESS = "messenger-address";

    private final SettingsStore settings;
    private final JTextField address = new JTextField(20);

    public MessengerPrefPanel(SettingsStore settings) {
        this.settings = settings;
        title = "Messenger";
        add(new JLabel("Address:"));
        add(address);
        init();
    }

    @Override
    protected void init() {
        address.setText(settings.get(ADDRESS, ""));
    }

    @Override
    public Exitcode saveSettings() {
        settings.put(ADDRESS, address.getText().trim());
        return Exitcode.OK;
    }

    @Override
    public String getID() {
        return MessengerPrefPanel.class.getName();
    }
}
