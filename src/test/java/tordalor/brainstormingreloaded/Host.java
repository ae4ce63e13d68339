package tordalor.brainstormingreloaded;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import plugins.BrainstormingReloaded;
import seeme.Example;
import seeme.gui.SeeMeDialog;
import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;
import seeme.system.SeeMeContext;
import seeme.system.SeeMeContextFactory;
import seeme.utils.settings.SettingsStore;
import tordalor.messaging.IMessage;
import tordalor.messaging.IMessagingService;
import tordalor.messaging.IMessenger;
import tordalor.messaging.prefs.MessengerPrefPanel;

/** Starts the stand-in host as the example does, and acts as its user and as a web client. */
public final class Host {
    /** The address of the plug-in's messenger and the recipient of its topics. */
    public static final String PLUGIN = "seeme", CLIENT = "web";

    public static SeeMeContext context() {
        return SeeMeContextFactory.getContext();
    }

    public static SettingsStore settings() {
        return context().getPlugInManager().getPlugInHost(BrainstormingReloaded.class).getPlugInSettings();
    }

    /** The example's start, with the plug-in's messenger at PLUGIN publishing to CLIENT. */
    public static SeeMeModel start() throws Exception {
        settings().put(MessengerPrefPanel.ADDRESS, PLUGIN);
        settings().put("message-recipient", CLIENT);
        return onEdt(Example::start);
    }

    public static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    public static void onEdt(Runnable action) throws Exception {
        onEdt(() -> {
            action.run();
            return null;
        });
    }

    public static Element element(SeeMeModel model, String name) {
        return model.getModel().getAllElements().stream().filter(e -> name.equals(e.getName())).findFirst().orElseThrow();
    }

    /** Runs the action on the event thread and answers the topic dialog it shows: text (null keeps it), OK or Cancel. */
    public static void answerTopic(Runnable action, String text, boolean ok) throws Exception {
        Thread user = new Thread(() -> {
            SeeMeDialog dialog = await(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof SeeMeDialog && w.isShowing()) {
                        return (SeeMeDialog) w;
                    }
                }
                return null;
            });
            SwingUtilities.invokeLater(() -> {
                if (text != null) {
                    find(dialog, JTextField.class, null).setText(text);
                }
                find(dialog, AbstractButton.class, ok ? "OK" : "Cancel").doClick();
            });
        });
        user.start();
        onEdt(action);
        user.join();
    }

    /** The first component of the type, with the text when one is given, inside the container. */
    public static <T extends Component> T find(Container container, Class<T> type, String text) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c) && (text == null || c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T> T await(Callable<T> probe) {
        try {
            for (int i = 0; i < 100; i++) {
                T result = probe.call();
                if (result != null && !Boolean.FALSE.equals(result)) {
                    return result;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("waited in vain");
    }

    /** A connected web client at CLIENT whose received messages land in the list. */
    public static IMessenger client(List<IMessage> received) throws Exception {
        IMessagingService service = context().getServiceManager().getServices(IMessagingService.SERVICE_NAME, IMessagingService.class).get(0);
        SettingsStore clientSettings = new SettingsStore();
        clientSettings.put(MessengerPrefPanel.ADDRESS, CLIENT);
        IMessenger client = service.getMessenger(clientSettings);
        client.connect();
        client.addMessageListener(received::add);
        return client;
    }

    /** Sends a card message from the client to the plug-in; properties as name, value pairs. */
    public static void send(IMessenger client, String body, Object... properties) throws Exception {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < properties.length; i += 2) {
            map.put((String) properties[i], properties[i + 1]);
        }
        client.sendMessage(client.prepareMessage(PLUGIN, body, map));
    }

    public static List<IMessage> withType(List<IMessage> messages, String type) {
        List<IMessage> result = new ArrayList<>();
        for (IMessage m : messages) {
            if (type.equals(m.getProperty("seeme-message-type"))) {
                result.add(m);
            }
        }
        return result;
    }
}
