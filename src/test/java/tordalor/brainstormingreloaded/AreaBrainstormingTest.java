/*
 * Drives the plug-in through Host as a user would: it clicks the brain button, presses and drags
 * on the canvas, and answers the topic dialog. It then checks the topics the web client received
 * and the pixels of the painted front layer. Each mouse step relies on what the previous button
 * click armed, so the calls must keep this order.
 */
package tordalor.brainstormingreloaded;

import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;


import org.junit.Test;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;

/** With nothing selected the brain button lets the user drag a table open. */
public class AreaBrainstormingTest {
    @Test
    public void dragOpensTable() throws Exception {
        SeeMeModel model = start();
        Element role = element(model, "Role");

        // a drag no larger than a card creates nothing
        noDialog(brainButton()::doClick);
        mouse(MOUSE_PRESSED, 100, 600);
        mouse(MOUSE_DRAGGED, 250, 660);
        noDialog(at(MOUSE_RELEASED, 250, 660));
        assertTrue(withType("topic-added").isEmpty());

        noDialog(brainButton()::doClick);
        noDialog(brainButton()::doClick);
        mouse(MOUSE_PRESSED, 600, 600);
        // Dragging up and left from (600, 600) to (100, 250) spans the 500 by 350 rectangle at
        // (100, 250) used in the checks below.
        mouse(MOUSE_DRAGGED, 100, 250);
        // The unsigned shift by 24 keeps the alpha byte of the ARGB pixel, so a non-zero value at
        // (350, 400) means the front layer painted feedback inside the dragged rectangle.
        assertNotEquals("the feedback is shown", 0, paintLayers(false).getRGB(350, 400) >>> 24);
        assertFalse("the role is pushed aside", new Rectangle2D.Double(100, 250, 500, 350).intersects(role.getBounds()));
        answerTopic(at(MOUSE_RELEASED, 100, 250), "Area ideas", true);
        assertEquals("Area ideas", withType("topic-added").get(0).getProperty("topic"));
        // The pin sits 10 in from the new table's top-left corner at (100, 250).
        assertTrue(pinAt(110, 260));
        BufferedImage front = paintLayers(false);
        // Every pixel of the 100 by 100 square at the origin must be fully transparent once the
        // table is made.
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                assertEquals("nothing is left at the canvas corner", 0, front.getRGB(x, y) >>> 24);
            }
        }

        // a press on an element makes an element brainstorming instead
        Element entity = element(model, "Entity");
        noDialog(brainButton()::doClick);
        // With the button armed, a press 20 inside the entity's corner opens the topic dialog at
        // once, without a drag, and yields the second topic-added message.
        answerTopic(at(MOUSE_PRESSED, entity.getX() + 20, entity.getY() + 20), "On the entity", true);
        assertEquals("On the entity", withType("topic-added").get(1).getProperty("topic"));
    }
}
