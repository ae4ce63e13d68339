/*
 * Drives the preferences dialog end to end. A messaging service whose first messenger fails to
 * connect is registered. The dialog is then opened to read and change the messenger address and
 * the recipient, and the saved settings and message flow are checked. Next the service is swapped
 * for one that hands out an already connected messenger, and finally it is removed, each time
 * checking that OK still closes the dialog. useService and clickOk both work on the host's shared
 * service manager.
 */
package tordalor.brainstormingreloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Test;

import plugins.MessagingService;
import seeme.gui.SeeMeModel;
import seeme.plugin.ServiceManager;
import seeme.utils.settings.SettingsStore;
import tordalor.brainstormingreloaded.prefs.BrainstormingPrefPanel;
import tordalor.messaging.IMessagingService;
import tordalor.messaging.IMessenger;
import tordalor.messaging.Messenger;
import tordalor.messaging.MessengerException;
import tordalor.messaging.prefs.MessengerPrefPanel;

/** The preferences page sets the messenger and the recipient, and messages flow from then on. */
public class PreferencesTest {
    @Test
    public void savedPreferencesRefreshTheMessenger() throws Exception {
        // The address is stored before the start, so the dialog shows "old" as the current value,
        // as the first assertion on shown expects.
        settings().put(MessengerPrefPanel.ADDRESS, "old");
        SeeMeModel model = startUnconfigured();
        // the first messenger found cannot connect, as when its server is briefly unreachable
        AtomicBoolean unreachable = new AtomicBoolean(true);
        useService(new MessagingService() {
            @Override
            public IMessenger getMessenger(SettingsStore settings) {
                return new Messenger(settings.get(MessengerPrefPanel.ADDRESS, null)) {
                    @Override
                    public void connect() throws MessengerException {
                        // getAndSet(false) makes only the first connect attempt throw; every later
                        // attempt goes through to the real connect.
                        if (unreachable.getAndSet(false)) {
                            throw new MessengerException("unreachable");
                        }
                        super.connect();
                    }
                };
            }
        });
        // Collects, in order, the tab title, the old address and the old recipient as the dialog
        // showed them.
        List<String> shown = new ArrayList<>();
        AbstractButton preferences = find(context().getSeeMeFrame().getJMenuBar().getMenu(0), AbstractButton.class, "Preferences…");
        answer(preferences::doClick, dialog -> {
            shown.add(find(dialog, JTabbedPane.class, null).getTitleAt(0));
            BrainstormingPrefPanel page = find(dialog, BrainstormingPrefPanel.class, null);
            JTextField address = find(find(page, MessengerPrefPanel.class, null), JTextField.class, null);
            shown.add(address.getText());
            address.setText("seeme");
            // The recipient field is taken as the page's last child component, so a change to the
            // page's layout order would change which field this finds.
            JTextField recipient = (JTextField) page.getComponent(page.getComponentCount() - 1);
            shown.add(recipient.getText());
            // The padded value checks that the recipient is trimmed on save, since the saved
            // setting is expected to be "web".
            recipient.setText(" web ");
            find(dialog, AbstractButton.class, "OK").doClick();
        });
        // "nobody" is what the recipient field shows when no recipient was saved before the
        // unconfigured start.
        assertEquals(List.of("Brainstorming Reloaded", "old", "nobody"), shown);
        assertEquals("web", settings().get("message-recipient", null));
        assertEquals("seeme", settings().get(MessengerPrefPanel.ADDRESS, null));

        // Creating a table sends its topic, so a received message shows that the messenger built
        // from the newly saved address works.
        String topicId = tableOn(element(model, "Role"), "Ideas");
        assertEquals("Ideas", lastReceived().getProperty("topic"));
        send("Card", "seeme-plugin-Brainstorming-SmallWebClient", Boolean.TRUE, "topic-id", topicId, "seeme-message-id", "p1");
        assertTrue(lastReceived().getPropertyNames().contains("ticket-success"));

        // a service that hands out a messenger that is already connected
        Messenger connected = new Messenger(PLUGIN);
        connected.connect();
        useService(new MessagingService() {
            @Override
            public IMessenger getMessenger(SettingsStore settings) {
                return connected;
            }
        });
        assertTrue(clickOk(preferences));
        send("Card", "seeme-plugin-Brainstorming-SmallWebClient", Boolean.TRUE, "topic-id", topicId, "seeme-message-id", "p2");
        assertEquals("p2", lastReceived().getProperty("ticket-success"));

        // with no messaging service the page has no messenger part, and OK still saves and closes
        useService(null);
        assertTrue(clickOk(preferences));
    }

    /** Replaces the registered messaging services by the service, if given. */
    private static void useService(IMessagingService service) {
        // Unregisters every service under the messaging name first, so afterwards only the given
        // service is found, or none when it is null.
        ServiceManager services = context().getServiceManager();
        services.getServices(IMessagingService.SERVICE_NAME, IMessagingService.class)
                .forEach(s -> services.unregisterService(IMessagingService.SERVICE_NAME, s));
        if (service != null) {
            services.registerService(IMessagingService.SERVICE_NAME, service, null);
        }
    }

    /** Opens the preferences, clicks OK and answers whether the dialog closed. */
    private static boolean clickOk(AbstractButton preferences) throws Exception {
        AtomicBoolean closed = new AtomicBoolean();
        // The finally block records whether OK closed the dialog and disposes of it either way, so
        // a failing OK never leaves a dialog open for the next step.
        answer(preferences::doClick, dialog -> {
            try {
                find(dialog, AbstractButton.class, "OK").doClick();
            } finally {
                closed.set(!dialog.isShowing());
                dialog.dispose();
            }
        });
        return closed.get();
    }
}
