// Stand-in for the host editor's class: pushes elements out of an area that the user drags open.
package seeme.canvas.event;

import java.awt.geom.Rectangle2D;
import java.util.List;

import seeme.controller.message.SetPositionsMessage;
import seeme.model.structure.Element;
import seeme.model.structure.ElementTypes;
import seeme.model.structure.Model;

public final class AutoBroom {
    private AutoBroom() {
    }

    /** Starts a new list of pushed elements; this stand-in pushes each anew and keeps none. */
    public static void createNewList() {
    }

    /**
     * Moves each top-level basic element that overlaps the area out of it, to its right or below it,
     * whichever is nearer, spacing away from it; the elements of the three lists stay in place. The
     * grid is left aside, so that no element snaps back into the area.
     */
    public static void moveOverlappingElements(Model model, Rectangle2D area, GridController grid,
            List<Element> fixed, int spacing, List<Element> fixedToo, List<Element> fixedAsWell) {
        for (Element e : model.getAllVisibleElements()) {
            if (e.getParent() != null || !ElementTypes.isBasicElement(e) || !area.intersects(e.getBounds())
                    || fixed.contains(e) || fixedToo.contains(e) || fixedAsWell.contains(e)) {
                continue;
            }
            double right = area.getMaxX() + spacing - e.getX();
            double down = area.getMaxY() + spacing - e.getY();
            model.getMessageController().process(new SetPositionsMessage(List.of(e), right <= down ? right : 0, right <= down ? 0 : down));
        }
    }
}
