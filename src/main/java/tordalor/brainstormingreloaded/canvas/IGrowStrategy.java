/*
 * Strategy that turns a requested size into a growth amount.
 */
package tordalor.brainstormingreloaded.canvas;

import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

public interface IGrowStrategy {
	Dimension2D grow(Rectangle2D r, Dimension2D size);
}
