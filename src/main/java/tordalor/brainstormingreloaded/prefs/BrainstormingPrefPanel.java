/*
 * Preferences panel that edits the message recipient and, when a messaging service is registered,
 * embeds that service's own settings panel. Settings come from the plug-in host of
 * BrainstormingReloaded. The constructor only gathers dependencies; init builds and fills the
 * widgets, and it must run before saveSettings, which reads the text field. Saving writes the
 * recipient, lets the embedded panel save, then asks the messenger adapter to update its delegate.
 */
package tordalor.brainstormingreloaded.prefs;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.lang.StringUtils;

import plugins.BrainstormingReloaded;

import seeme.gui.SeeMeResourceGrabber;
import seeme.gui.prefs.AbstractPrefPanel;
import seeme.gui.prefs.InvalidInputException;
import seeme.system.SeeMeContext;
import seeme.system.SeeMeContextFactory;
import seeme.utils.settings.SettingsStore;

import tordalor.brainstormingreloaded.io.MessengerAdapter;
import tordalor.messaging.IMessagingService;
import tordalor.messaging.prefs.MessengerPrefPanel;

public class BrainstormingPrefPanel extends AbstractPrefPanel {

	private static final long serialVersionUID = -3548224155878603L;

	private MessengerPrefPanel messengerPrefPanel;

	private JTextField jtRecipient;

	private final SettingsStore settings;

	private IMessagingService messagingService;

	private final MessengerAdapter messengerAdapter;

	/**
	 * Takes the first registered messaging service, if any; with none, the panel shows only the
	 * recipient field.
	 */
	public BrainstormingPrefPanel(MessengerAdapter messengerAdapter) {
		SeeMeContext context = SeeMeContextFactory.getContext();
		settings = context.getPlugInManager().getPlugInHost(BrainstormingReloaded.class).getPlugInSettings();
		List<IMessagingService> services = context.getServiceManager().getServices(IMessagingService.SERVICE_NAME, IMessagingService.class);
		if (services != null && !services.isEmpty()) {
			messagingService = services.get(0);
		}
		title = "Brainstorming Reloaded";
		this.messengerAdapter = messengerAdapter;
	}

	/**
	 * The exit code comes from the embedded panel, or is OK when there is none; the adapter is
	 * updated after both settings writes, so it sees the new values.
	 */
	protected Exitcode saveSettings() throws InvalidInputException {
		settings.put("message-recipient", StringUtils.trimToEmpty(jtRecipient.getText()));
		Exitcode exitcode = messengerPrefPanel == null ? Exitcode.OK : messengerPrefPanel.saveSettings();
		if (messengerAdapter != null) {
			messengerAdapter.updateDelegate();
		}
		return exitcode;
	}

	public String getID() {
		return BrainstormingPrefPanel.class.getName();
	}

	/**
	 * Components come first, because initSettings writes into the recipient field they create.
	 */
	protected void init() {
		initComponents();
		initSettings();
	}

	private void initSettings() {
		// Shows "nobody" when no recipient has been saved.
		jtRecipient.setText(settings.get("message-recipient", "nobody"));
	}

	private void initComponents() {
		setBorder(new TitledBorder(SeeMeResourceGrabber.getText(BrainstormingReloaded.class, "brainstorming-setttings") + ":"));
		// Two columns, a label column and a growing field column; the embedded panel spans both.
		setLayout(new MigLayout("", "[][grow]"));

		if (messagingService != null) {
			messengerPrefPanel = messagingService.createPrefPanel(settings);
		}
		if (messengerPrefPanel != null) {
			add(messengerPrefPanel, "span 2, growx");
		}
		add(new JLabel(SeeMeResourceGrabber.getText(BrainstormingReloaded.class, "recipient") + "*:"), "newline, align right");
		jtRecipient = new JTextField();
		add(jtRecipient, "growx");
	}

}
