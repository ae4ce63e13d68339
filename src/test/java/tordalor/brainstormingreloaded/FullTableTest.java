/*
 * Sends cards to area tables with no room to spare and checks where they are placed. The first
 * card fits the table. The second card makes the table grow, which pushes the entity and table on
 * its right. In a table too short for any card, the card is put at the head's corner.
 */
package tordalor.brainstormingreloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import org.junit.Test;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;

/** A full table grows by a card place and pushes its neighbours; else the card goes to the head. */
public class FullTableTest {
    private static final String MARKER = "seeme-plugin-Brainstorming-SmallWebClient";

    @Test
    public void fullTableGrowsThenHeadCorner() throws Exception {
        SeeMeModel model = start();
        // The entity at x 420 stands just right of the table's right edge at 400.
        Element neighbour = addElement(model, "ENTITY", 420, 400);
        String full = tableAt(100, 400, 400, 580, "Room for one");
        tableAt(420, 470, 670, 620, "Neighbour");

        send("First", MARKER, Boolean.TRUE, "topic-id", full);
        Element first = element(model, "First");
        assertTrue(first.getX() >= 102 && first.getY() >= 462 && first.getY() <= 467);
        send("Second", MARKER, Boolean.TRUE, "topic-id", full);
        Element second = element(model, "Second");
        // The second card starts at least 195 right of the first and ends by 605, so the table has
        // grown past 400.
        assertTrue("placed beside the first", second.getX() >= first.getX() + 195 && second.getX() + 195 <= 605);
        assertEquals(first.getY(), second.getY(), 5);
        // The entity moved from 420 to 630, 210 to the right.
        assertEquals("the element on the right is pushed", 630, neighbour.getX(), 0);
        assertTrue("the table on the right is pushed", pinAt(640, 480));

        // This table is only 150 high, too low for a card place.
        String tooLow = tableAt(100, 800, 400, 950, "Too low");
        send("Third", MARKER, Boolean.TRUE, "topic-id", tooLow);
        Element third = element(model, "Third");
        assertTrue("at the head's corner", third.getX() >= 102 && third.getX() <= 107 && third.getY() >= 802 && third.getY() <= 807);
    }
}
