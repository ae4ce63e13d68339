/*
 * Finds a free top-left point for a card inside a target area, avoiding the bounds of elements
 * whose type is in a fixed set. The blocking rectangles are collected by updateMask before a
 * query. The query then scans integer rows top to bottom and columns left to right, jumping past
 * blockers.
 */
package tordalor.brainstormingreloaded.canvas;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import seeme.model.structure.Element;

class Mask {

	public interface DirtyElementAcceptor {
		boolean isDirty(Element element);
	}


	/**
	 * Only elements of these types block card placement; all other types are ignored.
	 */
	private static final Set<String> OFFENDING_ELEMENTTYPES = new HashSet<String>();

	static {
		OFFENDING_ELEMENTTYPES.add("ACTIVITY");
		OFFENDING_ELEMENTTYPES.add("ROLE");
		OFFENDING_ELEMENTTYPES.add("ENTITY");
		OFFENDING_ELEMENTTYPES.add("METABASICELEMENT");
	}

	private final Object LOCK = new Object();
	private boolean valid;
	private final Rectangle2D targetArea;
	private final Collection<Element> offendingElements;
	private final Set<Rectangle2D> dirtyAreas = new HashSet<Rectangle2D>();

	public Mask(Rectangle2D targetArea, Collection<Element> offendingElements) {
		this.targetArea = targetArea;
		this.offendingElements = offendingElements;
	}

	/**
	 * Returns the first integer point, row by row, at which a card of the given size overlaps no
	 * blocking area and lies wholly inside the target area, or null if there is none.
	 */
	public Point2D getFreeCardPosition(Dimension2D size) {
		synchronized (LOCK) {
			if (!valid) {
				updateMask();
			}

			// maxy is floored and maxx is ceiled, but the containment check below still rejects
			// any card that sticks out.
			int maxx = (int) Math.ceil(targetArea.getMaxX());
			int maxy = (int) Math.floor(targetArea.getMaxY());

			int startx = (int) Math.ceil(targetArea.getMinX());
			int starty = (int) Math.ceil(targetArea.getMinY());

			Rectangle2D.Double result = new Rectangle2D.Double();
			int x = startx;
			int nexty = 0;
			for (int y = starty; y <= maxy; y = nexty) {
				nexty = y + 1;
				x = startx;
				while (x <= maxx) {



					Point2D.Double candidate = new Point2D.Double(x, y);
					result.setFrame(candidate, size);

					// When blocked, x jumps to the blocker's right edge. For example, a card tried
					// at x=10 that overlaps blockers ending at 60 and 80 is next tried at x=60.
					Rectangle2D offending = getMostLeftOffendingArea(result);

					if (offending == null && targetArea.contains(result)) {
						return candidate;
					}
					else if (offending != null) {
						// skip to the right edge of the blocking area
						x = (int) Math.ceil(offending.getMaxX());
						if (Math.ceil(offending.getMaxY()) < nexty) {
							nexty = (int) Math.ceil(offending.getMaxY());
						}
					}
					else {
						// Nothing blocks here but the card would cross the target border, so the
						// scan steps one unit right.
						++x;
					}
				}
			}

			return null;
		}
	}

	/**
	 * Picks the intersecting area with the smallest right edge; on a tie, the one met later in the
	 * unordered set wins.
	 */
	private Rectangle2D getMostLeftOffendingArea(Rectangle2D r) {
		Collection<Rectangle2D> offendingAreas = getOffendingAreas(r, dirtyAreas);
		if (offendingAreas.isEmpty()) {
			return null;
		}

		Iterator<Rectangle2D> i = offendingAreas.iterator();
		Rectangle2D result = i.next();
		while (i.hasNext()) {
			Rectangle2D t = i.next();
			if (t.getMaxX() <= result.getMaxX()) {
				result = t;
			}
		}

		return result;
	}

	private Collection<Rectangle2D> getOffendingAreas(Rectangle2D r, Collection<Rectangle2D> areas) {
		HashSet<Rectangle2D> result = new HashSet<Rectangle2D>();
		for (Rectangle2D da : areas) {
			if (da.intersects(r)) {
				result.add(da);
			}
		}

		return result;
	}

	/**
	 * Rebuilds the set from scratch, keeping only elements of the listed types whose bounds
	 * intersect the target area.
	 */
	private void updateMask() {
		synchronized (LOCK) {
			dirtyAreas.clear();

			for (Element element : offendingElements) {

				if (!OFFENDING_ELEMENTTYPES.contains(element.getType())) {
					continue;
				}

				Rectangle2D.Double elementBounds = element.getBounds();
				if (targetArea.intersects(elementBounds)) {
					dirtyAreas.add(elementBounds);
				}
			}

		}
	}

	/**
	 * Uses the dirty areas from the last updateMask and falls back to the target's top edge while
	 * the set is empty.
	 */
	public double getMaxY() {

		if (dirtyAreas.isEmpty()) {
			return targetArea.getMinY();
		}

		double m = -Double.MAX_VALUE;
		for (Rectangle2D r : dirtyAreas) {
			m = Math.max(r.getMaxY(), m);
		}

		return m;
	}

	public double getMaxX() {
		if (dirtyAreas.isEmpty()) {
			return targetArea.getMinX();
		}

		double m = -Double.MAX_VALUE;
		for (Rectangle2D r : dirtyAreas) {
			m = Math.max(r.getMaxX(), m);
		}

		return m;
	}

	public Rectangle2D getTargetArea() {
		return targetArea;
	}


}
