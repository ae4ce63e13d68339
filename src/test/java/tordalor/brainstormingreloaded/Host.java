package tordalor.brainstormingreloaded;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import plugins.BrainstormingReloaded;
import seeme.Example;
import seeme.canvas.tools.Transformation;
import seeme.controller.message.CreateBasicElementMessage;
import seeme.gui.MainView;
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

    /** The web client at CLIENT, connected by start, and the messages it has received. */
    public static IMessenger client;
    /**
     * It may be appended to by the client's listener while a test iterates it. Iterating a
     * copy-on-write list never throws ConcurrentModificationException.
     */
    public static final List<IMessage> received = new CopyOnWriteArrayList<>();

    public static SeeMeContext context() {
        return SeeMeContextFactory.getContext();
    }

    public static SettingsStore settings() {
        return context().getPlugInManager().getPlugInHost(BrainstormingReloaded.class).getPlugInSettings();
    }

    /** The example's start, with the plug-in's messenger at PLUGIN publishing to the client. */
    public static SeeMeModel start() throws Exception {
        // These are set before the example starts so the plug-in finds them when it comes up.
        settings().put(MessengerPrefPanel.ADDRESS, PLUGIN);
        settings().put("message-recipient", CLIENT);
        return startUnconfigured();
    }

    /** The example's start as it is, and the client. */
    public static SeeMeModel startUnconfigured() throws Exception {
        // loads the mouse event class before the window shows: loading it on the event thread
        // while the X toolkit thread delivers the first crossing event deadlocks
        MouseEvent.getMouseModifiersText(0);
        // Swing components must be built on the event thread.
        SeeMeModel model = onEdt(Example::start);
        // Takes the first registered messaging service, and fails with an index error if none is
        // registered.
        IMessagingService service = context().getServiceManager().getServices(IMessagingService.SERVICE_NAME, IMessagingService.class).get(0);
        SettingsStore clientSettings = new SettingsStore();
        clientSettings.put(MessengerPrefPanel.ADDRESS, CLIENT);
        // The client gets its own settings so that its address differs from the plug-in's.
        client = service.getMessenger(clientSettings);
        client.connect();
        // Every message delivered to the client is recorded in arrival order.
        client.addMessageListener(received::add);
        return model;
    }

    /**
     * Runs the call on the event thread and waits for it. An exception thrown there is rethrown on
     * the caller's thread. This must not be called from the event thread itself, where
     * invokeAndWait throws.
     */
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

    /** The element whose name, its lines joined by spaces, is the text. */
    public static Element element(SeeMeModel model, String name) {
        // Names may contain line breaks, and matching them with spaces lets tests give them on one
        // line. Throws NoSuchElementException when nothing matches. Among duplicates the first one
        // wins.
        return model.getModel().getAllElements().stream().filter(e -> name.equals(e.getName().replace('\n', ' '))).findFirst()
                .orElseThrow();
    }

    /** An element of the type at the point, made as the host makes elements. */
    public static Element addElement(SeeMeModel model, String type, double x, double y) {
        CreateBasicElementMessage create = new CreateBasicElementMessage(type, x, y);
        model.getModel().getMessageController().process(create);
        // Returns the element that the processed message reports as created.
        return create.getCreatedElement();
    }

    /** Selects the element, presses the brain button, names the topic and answers its id. */
    public static String tableOn(Element element, String topic) throws Exception {
        // Only this element is selected, so the button makes an element table rather than arming
        // the drag tool.
        element.getModel().deselectElements();
        element.getModel().selectElement(element);
        answerTopic(brainButton()::doClick, topic, true);
        // The id is read from the last message received, which must be the new topic's
        // announcement.
        return (String) lastReceived().getProperty("topic-id");
    }

    /** Drags a table open from (x1, y1) to (x2, y2) with the brain button and answers its id. */
    public static String tableAt(double x1, double y1, double x2, double y2, String topic) throws Exception {
        // With nothing selected, the button arms the drag tool.
        onEdt(() -> context().getController().getModel().deselectElements());
        noDialog(brainButton()::doClick);
        mouse(MouseEvent.MOUSE_PRESSED, x1, y1);
        mouse(MouseEvent.MOUSE_DRAGGED, x2, y2);
        // The release opens the topic dialog.
        answerTopic(at(MouseEvent.MOUSE_RELEASED, x2, y2), topic, true);
        return (String) lastReceived().getProperty("topic-id");
    }

    /** Runs the action on the event thread and answers the topic dialog it shows: text (null keeps it), OK or Cancel. */
    public static void answerTopic(Runnable action, String text, boolean ok) throws Exception {
        answer(action, dialog -> {
            if (text != null) {
                find(dialog, JTextField.class, null).setText(text);
            }
            find(dialog, AbstractButton.class, ok ? "OK" : "Cancel").doClick();
        });
    }

    /** Runs the action on the event thread and lets the user handle the dialog it shows. */
    public static void answer(Runnable action, Consumer<JDialog> user) throws Exception {
        // The action may block the event thread while its dialog shows. A separate thread polls
        // for that dialog and queues the user's answer on the event thread, which a modal dialog
        // keeps dispatching.
        Thread userThread = new Thread(() -> {
            JDialog dialog = await(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        return (JDialog) w;
                    }
                }
                return null;
            });
            // The answer runs on the event thread, as Swing requires.
            SwingUtilities.invokeLater(() -> user.accept(dialog));
        });
        userThread.start();
        onEdt(action);
        userThread.join();
    }

    /** Runs the action on the event thread and checks that it shows no dialog. */
    public static void noDialog(Runnable action) throws Exception {
        // The action is queued rather than awaited, so a dialog it opens cannot block this thread.
        SwingUtilities.invokeLater(action);
        // This empty task returns once the action has run, or once a modal dialog it opened is
        // dispatching events.
        onEdt(() -> {
        });
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                // The dialog is disposed before failing so that it does not block later tests.
                w.dispose();
                throw new AssertionError("a dialog was shown");
            }
        }
    }

    /** Clicks the item of the window's Model menu, picks the file in the chooser it shows, if given, and checks that no message box follows. */
    public static void menu(String text, File file) throws Exception {
        // The item is looked up by its text in the first menu of the menu bar.
        AbstractButton item = find(context().getSeeMeFrame().getJMenuBar().getMenu(0), AbstractButton.class, text);
        if (file == null) {
            noDialog(item::doClick);
            return;
        }
        // The click is queued rather than run inside onEdt, so the chooser's modal loop does not
        // hold up answer's wait.
        answer(() -> SwingUtilities.invokeLater(item::doClick), dialog -> {
            JFileChooser chooser = find(dialog, JFileChooser.class, null);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        // Any message box shown after the file is picked fails the test.
        noDialog(() -> {
        });
    }

    public static AbstractButton brainButton() {
        // The brain button is the first component of the plug-in toolbar.
        return (AbstractButton) context().getSeeMeFrame().getPlugInToolbar().getComponent(0);
    }

    /** Hands a mouse event of the AWT id at the view point to the main view. */
    public static Runnable at(int id, double x, double y) {
        return at(id, x, y, false);
    }

    private static Runnable at(int id, double x, double y, boolean right) {
        MainView view = context().getSeeMeFrame().getMainView();
        // Coordinates are truncated to whole pixels. The modifier mask is 0, so only the button
        // number tells left from right, and a right press is flagged as the popup trigger.
        return () -> view.dispatchEvent(new MouseEvent(view, id, System.currentTimeMillis(), 0, (int) x, (int) y, 1, right,
                right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
    }

    public static void mouse(int id, double x, double y) throws Exception {
        onEdt(at(id, x, y));
    }

    /** A right click at the view point, which shows the canvas popup. */
    public static void rightClick(double x, double y) throws Exception {
        onEdt(at(MouseEvent.MOUSE_PRESSED, x, y, true));
    }

    /** The popup menu on show, after waiting for it. */
    public static JPopupMenu shownPopup() {
        // While the popup shows, it is the root of the menu selection path.
        return await(() -> {
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            return path.length > 0 && path[0] instanceof JPopupMenu && ((JPopupMenu) path[0]).isShowing() ? (JPopupMenu) path[0] : null;
        });
    }

    /** Presses the pin at the point and answers a click on the item of its menu with the text. */
    public static Runnable pinItem(double x, double y, String text) throws Exception {
        // The press runs before the lookup so that the popup is showing. The click is returned so
        // the caller can wrap it in answer when it opens a dialog.
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        AbstractButton item = find(shownPopup(), AbstractButton.class, text);
        return () -> {
            // The popup is closed before the item's action runs.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            item.doClick();
        };
    }

    /** Whether a press at the point opens a table's menu, which is closed again. */
    public static boolean pinAt(double x, double y) throws Exception {
        return onEdt(() -> {
            // Any open menu is closed first, so a stale path is not counted as shown.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            at(MouseEvent.MOUSE_PRESSED, x, y).run();
            boolean shown = MenuSelectionManager.defaultManager().getSelectedPath().length > 0;
            // The menu is closed again so later presses start with no menu open.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            return shown;
        });
    }

    /** The first component of the type, with the text when one is given, inside the container or its menus. */
    public static <T extends Component> T find(Container container, Class<T> type, String text) {
        // A JMenu keeps its items in its popup rather than as components, so its menu components
        // are searched instead.
        Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents();
        for (Component c : children) {
            // When a text is given, only buttons whose label matches it exactly count. The search
            // is depth-first and the first match wins.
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
        // Returns null when nothing matches.
        return null;
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), until the probe returns a non-null
     * result.
     */
    public static <T> T await(Callable<T> probe) {
        try {
            for (int i = 0; i < 100; i++) {
                T result = probe.call();
                if (result != null) {
                    return result;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            // An exception from the probe, including an interruption, ends the wait at once.
            throw new IllegalStateException(e);
        }
        throw new AssertionError("waited in vain");
    }

    /** The layers behind (true) or in front of the elements, painted on a transparent image. */
    public static BufferedImage paintLayers(boolean behindCanvas) throws Exception {
        // The image starts transparent, so an alpha of 0 means nothing was painted at that point.
        BufferedImage image = new BufferedImage(1500, 1200, BufferedImage.TYPE_INT_ARGB);
        onEdt(() -> {
            Graphics2D g = image.createGraphics();
            g.setClip(0, 0, image.getWidth(), image.getHeight());
            // Tests read pixels at the same coordinates they send mouse events to.
            context().getLayerManager().paint(g, new Transformation(1), behindCanvas);
            g.dispose();
        });
        return image;
    }

    public static IMessage lastReceived() {
        // Throws IndexOutOfBoundsException when nothing has been received.
        return received.get(received.size() - 1);
    }

    /** Sends a message from the client to the plug-in; properties as name, value pairs. */
    public static void send(String body, Object... properties) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // A trailing name without a value throws ArrayIndexOutOfBoundsException, and a repeated
        // name keeps its last value.
        for (int i = 0; i < properties.length; i += 2) {
            map.put((String) properties[i], properties[i + 1]);
        }
        client.sendMessage(client.prepareMessage(PLUGIN, body, map));
    }

    /** The received messages of the type. */
    public static List<IMessage> withType(String type) {
        List<IMessage> result = new ArrayList<>();
        for (IMessage m : received) {
            // A message without this property never matches.
            if (type.equals(m.getProperty("seeme-message-type"))) {
                result.add(m);
            }
        }
        return result;
    }
}
