/*
 * Checks how free card places are found inside an area. Mask returns the first position where a
 * card fits, counting only some element types as blockers and ignoring elements outside the area,
 * and returns null when nothing fits. A place finder built on an element sees only that element's
 * visible children, while one built on the canvas counts the element itself as a blocker.
 */
package tordalor.brainstormingreloaded.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.junit.Test;

import seeme.model.structure.Element;
import seeme.model.structure.Model;

public class MaskTest {
    private static final Dimension CARD = new Dimension(150, 100);

    @Test
    public void firstFreePlaceSkipsBlockingElements() {
        Rectangle2D area = new Rectangle2D.Double(0, 0, 300, 200);
        Element activity = new Element("ACTIVITY", 0, 0, 100, 50);
        Element modifier = new Element("BASICMODIFIER", 100, 0, 100, 50);
        // The activity covers x 0 to 100 and the modifier does not block, so the first free spot
        // is x 100, where a 150 wide card ends at 250, inside 300.
        assertEquals("only activities, roles, entities and meta elements block", new Point2D.Double(100, 0),
                new Mask(area, List.of(activity, modifier)).getFreeCardPosition(CARD));
        assertEquals("a blocker outside the area is ignored", new Point2D.Double(0, 0),
                new Mask(area, List.of(new Element("ROLE", 400, 0, 100, 50))).getFreeCardPosition(CARD));
        // A 250 by 150 card needs x between 0 and 50 and y between 0 and 50, and every such spot
        // overlaps the entity at x 100 to 200, y 60 to 160.
        assertNull("no place left", new Mask(area, List.of(new Element("ENTITY", 100, 60, 100, 100))).getFreeCardPosition(new Dimension(250, 150)));
    }

    @Test
    public void finderOnAnElementSeesOnlyItsVisibleChildren() {
        Model model = new Model();
        Element table = new Element("ROLE", 0, 0, 300, 120);
        model.addElement(table);
        Element visible = new Element("ENTITY", 0, 0, 100, 50), hidden = new Element("ENTITY", 100, 0, 100, 50);
        for (Element child : List.of(visible, hidden)) {
            model.addElement(child);
            // Each element is embedded into the table at its current position, making it a child
            // of the table.
            child.embed(table, child.getPosition());
        }
        hidden.setVisible(false);
        // The visible child blocks x 0 to 100, and the hidden one at 100 is skipped, so a card 150
        // wide and 100 high fits at (100, 0) within 300 by 120.
        assertEquals(new Point2D.Double(100, 0), MaskBasedCardPlaceFinder.createElementPlaceFinder(table).getNextCardPosition(CARD));
        assertEquals("on the canvas the element itself blocks", null,
                MaskBasedCardPlaceFinder.createCanvasPlaceFinder(table.getBounds(), model).getNextCardPosition(CARD));
    }
}
