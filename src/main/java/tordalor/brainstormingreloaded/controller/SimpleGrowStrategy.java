/*
 * Grows only horizontally. It returns the requested width rounded up, so 12.3 becomes 13, and a
 * height of zero; the area is ignored.
 */
package tordalor.brainstormingreloaded.controller;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

import tordalor.brainstormingreloaded.canvas.IGrowStrategy;

public class SimpleGrowStrategy implements IGrowStrategy {

	@Override
	public Dimension2D grow(final Rectangle2D area, final Dimension2D space) {

		
		return new Dimension((int) Math.ceil(space.getWidth()), 0);
	}

	
}
