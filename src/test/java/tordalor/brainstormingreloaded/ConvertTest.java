/*
 * Opens an area table, sends it two cards and converts it through its pin menu into an ACTIVITY
 * element. It checks the element's bounds, the cards' parent and the number of undo steps. A drag
 * by the head then checks that the cards move once, and a second conversion to ROLE checks the
 * enlarged bounds.
 */
package tordalor.brainstormingreloaded;

import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static tordalor.brainstormingreloaded.Host.*;

import java.awt.geom.Rectangle2D;

import org.junit.Test;

import seeme.controller.MessageController;
import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;

/** An area brainstorming becomes an element that holds its cards. */
public class ConvertTest {
    @Test
    public void areaBecomesElementAroundItsCards() throws Exception {
        SeeMeModel model = start();
        // The dragged area runs from (100, 400) to (700, 700).
        String topicId = tableAt(100, 400, 700, 700, "Ideas");
        send("One", "seeme-plugin-Brainstorming-SmallWebClient", Boolean.TRUE, "topic-id", topicId);
        send("Two", "seeme-plugin-Brainstorming-SmallWebClient", Boolean.TRUE, "topic-id", topicId);
        MessageController messages = model.getModel().getMessageController();
        int undoSteps = messages.getUndoStepCount();

        onEdt(pinItem(110, 410, "ACTIVITY"));
        Element activity = element(model, "Ideas");
        assertEquals("ACTIVITY", activity.getType());
        // The element spans x 100 to 700 and y 460 to 700, leaving out the top 60 of the dragged
        // area.
        assertEquals("covers the card area", new Rectangle2D.Double(100, 460, 600, 240), activity.getBounds());
        assertSame(activity, element(model, "One").getParent());
        assertSame(activity, element(model, "Two").getParent());
        // The conversion must add exactly two undo steps.
        assertEquals(undoSteps + 2, messages.getUndoStepCount());

        // moved by its head, the table carries each card once, though it is embedded
        Element one = element(model, "One");
        double oneX = one.getX(), oneY = one.getY();
        mouse(MOUSE_PRESSED, 200, 420);
        // A drag by (50, 50): an embedded card moved both with the table and with its parent would
        // shift by 100 instead of 50.
        mouse(MOUSE_DRAGGED, 250, 470);
        mouse(MOUSE_RELEASED, 250, 470);
        assertEquals(oneX + 50, one.getX(), 0);
        assertEquals(oneY + 50, one.getY(), 0);

        onEdt(pinItem(160, 460, "ROLE"));
        Element role = model.getModel().getAllElements().stream().filter(e -> e.getType().equals("ROLE") && e.getName().equals("Ideas"))
                .findFirst().orElseThrow();
        // Worked numbers: the moved element is (150, 510, 600, 240) with centre (450, 630); 40%
        // larger gives 840 by 336, so x is 450 − 420 = 30 and y is 630 − 168 = 462.
        assertEquals("a role is 40% larger, centred", new Rectangle2D.Double(30, 462, 840, 336), role.getBounds());
    }
}
