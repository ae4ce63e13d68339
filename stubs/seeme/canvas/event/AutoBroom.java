// Stand-in for the host editor's class: pushes elements out of an area that the user drags open.
package seeme.canvas.event;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import seeme.controller.message.SetPositionsMessage;
import seeme.model.structure.Element;
import seeme.model.structure.ElementTypes;
import seeme.model.structure.Model;

public final class AutoBroom {
    /** The elements pushed aside since the last createNewList. */
    private static final List<Element> movedElements = new ArrayList<>();

    private AutoBroom() {
    }

    public static synchronized void createNewList() {
        movedElements.clear();
    }

    /**
     * Moves each top-level basic element that overlaps the area out of it, to its right or below it,
     * whichever is nearer, spacing away from it; the elements of the three lists stay in place.
     */
    public static synchronized void moveOverlappingElements(Model model, Rectangle2D area, GridController grid,
            List<Element> fixed, int spacing, List<Element> fixedToo, List<Element> fixedAsWell) {
        for (Element e : model.getAllVisibleElements()) {
            if (e.getParent() != null || !ElementTypes.isBasicElement(e) || !area.intersects(e.getBounds())
                    || fixed.contains(e) || fixedToo.contains(e) || fixedAsWell.contains(e)) {
                continue;
            }
            double right = area.getMaxX() + spacing - e.getX();
            double down = area.getMaxY() + spacing - e.getY();
            Point2D.Double target = right <= down ? new Point2D.Double(e.getX() + right, e.getY())
                    : new Point2D.Double(e.getX(), e.getY() + down);
            target = grid.griddifyPoint(target);
            model.getMessageController()
                    .process(new SetPositionsMessage(List.of(e), target.getX() - e.getX(), target.getY() - e.getY()));
            if (!movedElements.contains(e)) {
                movedElements.add(e);
            }
        }
    }
}
