package tordalor.brainstormingreloaded.controller;

import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import org.junit.Test;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;

/** The manager makes room for a table that moves or grows: right first, then below, then the corner. */
public class NeighbourPushTest {
    @Test
    public void cornerElementsMoveAlongTheirLargerOffsetAndTablesMoveToo() throws Exception {
        SeeMeModel model = start();
        tableAt(100, 400, 500, 600, "Moving");
        // 20 right and 10 below the table's bottom right corner (500, 600).
        Element nearerBelow = addElement(model, "ENTITY", 520, 610);
        // 2 right and 30 below that corner.
        Element nearerRight = addElement(model, "ENTITY", 502, 630);
        // Inside the table's horizontal span, 10 above its bottom edge.
        Element rightAndBelow = addElement(model, "ENTITY", 400, 590);
        tableAt(520, 300, 800, 450, "On the right");

        // a move by (40, 40) clears strips 45 wide on the right, below and at the corner
        mouse(MOUSE_PRESSED, 200, 420);
        mouse(MOUSE_DRAGGED, 240, 460);
        mouse(MOUSE_RELEASED, 240, 460);
        assertEquals("offset 20 right, 10 down: moves right", 565, nearerBelow.getX(), 0);
        assertEquals("offset 2 right, 30 down: moves down", 675, nearerRight.getY(), 0);
        assertEquals("in both strips: the right one wins", 445, rightAndBelow.getX(), 0);
        assertEquals(590, rightAndBelow.getY(), 0);
        assertFalse(pinAt(530, 310));
        // The second table's pin moves 45 right, from x 530 to 575, like the pushed elements.
        assertTrue("the table on the right moved right", pinAt(575, 310));
    }
}
