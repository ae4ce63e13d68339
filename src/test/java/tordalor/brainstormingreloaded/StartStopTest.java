/*
 * Starts the plugin and checks that it registered one preference panel, one popup plugin and one
 * toolbar button, and that a press on a table pin is handled by the layer manager. After shutdown
 * on the event thread, those services are gone and the same press is no longer handled. Starting
 * the messaging and brainstorming plugins again then lets the role's popup menu create a new
 * table, whose topic is sent and whose pin shows.
 */
package tordalor.brainstormingreloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import java.awt.event.MouseEvent;

import javax.swing.JMenu;

import org.junit.Test;

import plugins.BrainstormingReloaded;
import plugins.MessagingService;
import seeme.canvas.editor.IPopupPlugIn;
import seeme.canvas.event.DocMouseEvent;
import seeme.gui.SeeMeModel;
import seeme.gui.prefs.IPrefPanelProvider;
import seeme.model.structure.Element;
import seeme.plugin.ServiceManager;

/** Init registers the services, the brain button and the layers; shutdown undoes it. */
public class StartStopTest {
    @Test
    public void startRegistersAndShutdownUndoes() throws Exception {
        SeeMeModel model = start();
        ServiceManager services = context().getServiceManager();
        // Object.class matches any registered service, so each count covers every service under
        // that name.
        assertEquals(1, services.getServices(IPrefPanelProvider.SERVICE_NAME, Object.class).size());
        assertEquals(1, services.getServices(IPopupPlugIn.SERVICE_NAME, Object.class).size());
        assertEquals(1, context().getSeeMeFrame().getPlugInToolbar().getComponentCount());

        Element role = element(model, "Role");
        tableOn(role, "Ideas");
        // the table's pin, above the role, takes the press through the control layer
        DocMouseEvent onPin = new DocMouseEvent(role.getX() + 10, role.getY() - 50, model.getModel());
        // handle answers true when a layer consumed the event; onEdt runs it on the Swing event
        // thread and returns that answer.
        assertTrue(onEdt(() -> context().getLayerManager().handle(MouseEvent.MOUSE_PRESSED, onPin)));

        onEdt(() -> {
            context().getPlugInManager().shutdown();
            return null;
        });
        assertTrue(services.getServices(IPrefPanelProvider.SERVICE_NAME, Object.class).isEmpty());
        assertTrue(services.getServices(IPopupPlugIn.SERVICE_NAME, Object.class).isEmpty());
        assertFalse(onEdt(() -> context().getLayerManager().handle(MouseEvent.MOUSE_PRESSED, onPin)));

        // a new start makes and shows a table again
        onEdt(() -> {
            // Both plugins are started again through the same plugin manager that ran the
            // shutdown, with the messaging service first.
            context().getPlugInManager().startPlugIn(MessagingService.class);
            context().getPlugInManager().startPlugIn(BrainstormingReloaded.class);
            return null;
        });
        rightClick(role.getX() + 20, role.getY() + 20);
        // The first item of the popup's first submenu creates the table; answerTopic fills in
        // "Again" and confirms.
        answerTopic(((JMenu) shownPopup().getComponent(0)).getItem(0)::doClick, "Again", true);
        assertEquals("Again", lastReceived().getProperty("topic"));
        // The point 10 right of and 50 above the role is the same spot the earlier press used.
        assertTrue(pinAt(role.getX() + 10, role.getY() - 50));
    }
}
