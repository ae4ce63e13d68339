/*
 * Strategy that returns a position for a card of a given size.
 */
package tordalor.brainstormingreloaded.canvas;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

public interface ICardPlaceFindStrategy {
	Point2D getNextCardPosition(Dimension2D size);
}
