package tordalor.brainstormingreloaded.controller;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

/**
 * Supplies free places on the model for new elements.
 */
public interface IElementPositionProvider {

	/**
	 * size is the size the new element needs. The returned point is its top-left corner.
	 */
	public Point2D getNextElementPosition(final Dimension2D size);

}
