/*
 * Checks how a table's bounds are split into a head 60 high and a card area below, how the card
 * area maps back to the full frame, and where the pin sits 5 in from the top left. Also checks
 * that simple growth widens only.
 */
package tordalor.brainstormingreloaded.canvas;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;

import org.junit.Test;

import tordalor.brainstormingreloaded.controller.BrainstormingConstants;
import tordalor.brainstormingreloaded.controller.SimpleGrowStrategy;

public class BrainTableLayoutTest {
    @Test
    public void headIsSixtyHighAndCardsLieBelow() {
        BrainTableLayout layout = new BrainTableLayout(new Rectangle2D.Double(10, 20, 300, 200));
        // The head keeps the table's x, y and width at height 60, and the card area starts at 20 +
        // 60 = 80 with height 200 − 60 = 140.
        assertEquals(new Rectangle2D.Double(10, 20, 300, 60), layout.getHeadContainer());
        assertEquals(new Rectangle2D.Double(10, 80, 300, 140), layout.getCardContainer());
        assertEquals(new Rectangle2D.Double(10, 20, 300, 200), layout.calculateTableFrameFromCardsFrame(layout.getCardContainer()));
        // The pin keeps its given size and is placed at (10 + 5, 20 + 5).
        assertEquals(new Rectangle2D.Double(15, 25, 50, 40), layout.createPinBounds(new Dimension(50, 40)));

        BrainTableLayout low = new BrainTableLayout(new Rectangle2D.Double(0, 0, 300, 40));
        // A height of 40 is less than the 60 head, so the card area's height is 0 rather than −20.
        assertEquals("a low table is all head", 0, low.getCardContainer().getHeight(), 0);
    }

    @Test
    public void simpleGrowthWidensByTheCardWidthOnly() {
        // Growing an empty rectangle gives a width of 205 and no added height.
        assertEquals(new Dimension(205, 0), new SimpleGrowStrategy().grow(new Rectangle2D.Double(), BrainstormingConstants.CARD_PLACE_SIZE));
    }
}
