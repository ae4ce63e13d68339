/*
 * Derives the table's sub-rectangles from one area rectangle: a head strip on top, the card region
 * below it, the pin inside the head and a button row at the bottom-right. Every getter reads the
 * area afresh and truncates to int, so changes to that rectangle show on the next call.
 */
package tordalor.brainstormingreloaded.canvas;

import java.awt.Rectangle;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

import tordalor.brainstormingreloaded.controller.BrainstormingConstants;

public class BrainTableLayout {
	protected static final int INNER_BUTTON_SIZE = 28;
	private final Rectangle2D area;

	public BrainTableLayout(final Rectangle2D area) {
		this.area = area;
	}

	public Rectangle2D getBaseContainer() {
		return new Rectangle((int) area.getX(), (int) area.getY(), (int) area.getWidth(), (int) area.getHeight());
	}

	public Rectangle2D getCardContainer() {
		final Rectangle2D head = getHeadContainer();
		return new Rectangle((int) area.getX(), (int) head.getMaxY(), (int) area.getWidth(),
				(int) (area.getHeight() - head.getHeight()));
	}

	public Rectangle2D getHeadContainer() {
		// Head height is capped at the area height, so a table shorter than the headline is all
		// head and its card container has height 0.
		return new Rectangle((int) area.getX(), (int) area.getY(), (int) area.getWidth(), Math.min(BrainstormingConstants.HEADLINE_HEIGHT,
				(int) area.getHeight()));
	}

	public Rectangle2D createButtonBounds(final int startX, final int startY, final int offset) {
		// Each offset step moves a button 32 px (28 size plus 4 gap), and the button sits 33 px
		// above startY. With offset -1 and maxX 500, the close button spans x 468 to 496.
		return new Rectangle(startX + offset * (INNER_BUTTON_SIZE + 4), startY - INNER_BUTTON_SIZE - 5,
				INNER_BUTTON_SIZE, INNER_BUTTON_SIZE);
	}

	public Rectangle2D createPinBounds(final Dimension2D size) {
		final Rectangle2D head = getHeadContainer();
		return new Rectangle2D.Double(head.getX() + 5, head.getY() + 5, size.getWidth(), size.getHeight());
	}

	public Rectangle2D createButtonBounds(final int i) {
		return createButtonBounds((int) getBaseContainer().getMaxX(), (int) getBaseContainer().getMaxY(), i);
	}

	public Rectangle2D createEntityButtonBounds() {
		return createButtonBounds(-2);
	}

	public Rectangle2D createActivityButtonBounds() {
		return createButtonBounds(-3);
	}

	public Rectangle2D createRoleButtonBounds() {
		return createButtonBounds(-4);
	}

	public Rectangle2D createCloseButtonBounds() {
		return createButtonBounds(-1);
	}

	public Rectangle2D calculateTableFrameFromCardsFrame(final Rectangle2D frame) {
		// Inverse of getCardContainer: raises the top by the headline height and adds that height.
		return new Rectangle2D.Double(frame.getMinX(), frame.getMinY() - BrainstormingConstants.HEADLINE_HEIGHT,
				frame.getWidth(), frame.getHeight() + BrainstormingConstants.HEADLINE_HEIGHT);
	}
}
