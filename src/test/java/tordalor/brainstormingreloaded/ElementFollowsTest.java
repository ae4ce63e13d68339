/*
 * Opens a table on the role, then moves the role by a mouse drag and resizes it through the host's
 * message controller. It checks that the table's pin and head follow both changes.
 */
package tordalor.brainstormingreloaded;

import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import java.util.List;

import org.junit.Test;

import seeme.controller.message.ResizeBasicElementsMessage;
import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;

/** An element table follows its element when the element is moved or resized. */
public class ElementFollowsTest {
    @Test
    public void tableFollowsMoveAndResize() throws Exception {
        SeeMeModel model = start();
        Element role = element(model, "Role");
        tableOn(role, "Ideas");

        mouse(MOUSE_PRESSED, 100, 200);
        // The drag of (100, 300) leaves the role at x 180, so it started at 80.
        mouse(MOUSE_DRAGGED, 200, 500);
        mouse(MOUSE_RELEASED, 200, 500);
        assertEquals(180, role.getX(), 0);
        // The pin keeps its offset of 10 from the role's new x of 180.
        assertTrue("the pin moved along", pinAt(190, 370));

        onEdt(() -> model.getModel().getMessageController().process(new ResizeBasicElementsMessage(List.of(role), 500, 200)));
        // Masking off alpha compares only RGB; (660, 390) lies inside the head only once it has
        // widened with the role to 500.
        assertEquals("the head widened with the element", 0xbdd972, paintLayers(true).getRGB(660, 390) & 0xffffff);
    }
}
