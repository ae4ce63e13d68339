/*
 * Drags an area table by its head with the grid on and checks the drop feedback, the snapped
 * position, and that its card moves along. It also checks that elements to the right and below are
 * pushed. A drag on the head of an element table moves the element instead.
 */
package tordalor.brainstormingreloaded;

import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import org.junit.Test;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;

/** A table dragged by its head moves on release, with its cards, snapped, pushing neighbours. */
public class MoveTableTest {
    @Test
    public void dragByHeadMovesTableAndCards() throws Exception {
        SeeMeModel model = start();
        String topicId = tableAt(100, 400, 500, 600, "Move me");
        send("Card", "seeme-plugin-Brainstorming-SmallWebClient", Boolean.TRUE, "topic-id", topicId);
        Element card = element(model, "Card");
        double cardX = card.getX(), cardY = card.getY();
        Element right = addElement(model, "ENTITY", 520, 450);
        Element below = addElement(model, "ENTITY", 150, 620);
        // With the grid on, the dropped table corner snaps, so the moves below are rounded.
        context().getController().getGridController().setGridActive(true);

        mouse(MOUSE_PRESSED, 200, 420);
        mouse(MOUSE_DRAGGED, 357, 533);
        // Before release, feedback is painted at (640, 700), outside the table's old area.
        assertNotEquals("the feedback follows the drag", 0, paintLayers(false).getRGB(640, 700) >>> 24);
        mouse(MOUSE_RELEASED, 357, 533);
        // the grab point keeps its offset and the corner snaps to the grid: (257, 513) becomes (260, 520)
        assertTrue(pinAt(270, 530));
        // The card follows the snapped move of 160 by 120, not the raw drag of 157 by 113.
        assertEquals(cardX + 160, card.getX(), 0);
        assertEquals(cardY + 120, card.getY(), 0);
        // 520 + 160 + 5 = 685.
        assertEquals("pushed right by the move and 5", 685, right.getX(), 0);
        // 620 + 120 + 5 = 745.
        assertEquals("pushed down by the move and 5", 745, below.getY(), 0);

        Element role = element(model, "Role");
        tableOn(role, "On the role");
        // Dragging the head of the role's table 60 to the right moves the role from x 80 to 140.
        mouse(MOUSE_PRESSED, 180, 80);
        mouse(MOUSE_DRAGGED, 240, 80);
        mouse(MOUSE_RELEASED, 240, 80);
        assertEquals("an element table moves its element", 140, role.getX(), 0);
    }
}
