/*
 * Canvas element for one brainstorming table that places cards inside itself.
 * getNextElementPosition asks a mask-based place finder for space in the card container. If none
 * is found, it grows the table through the grow strategy and tries once more before falling back
 * to the head corner. Moving the table also moves the basic elements it contains.
 */
package tordalor.brainstormingreloaded.canvas;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.HashSet;

import seeme.canvas.tools.Transformation;
import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;
import seeme.model.structure.ElementTypes;
import seeme.system.SeeMeContextFactory;

import tordalor.brainstormingreloaded.IBrainstorming;

public class BrainTable extends BrainstormingController {

    private static final long serialVersionUID = -1507298189883886957L;

    private final IGrowStrategy growStrategy;

    public BrainTable(final Rectangle2D area, final IBrainstorming brainstorming, final SeeMeModel seeMeModel,
	    final IGrowStrategy growStrategy) {
	super(area, brainstorming, seeMeModel);
	this.growStrategy = growStrategy;
    }

    @Override
    protected Dimension2D calculateGrowDimension(final Dimension2D size) {
	// The strategy decides the actual growth from the current card area and the requested card
	// size.
	return growStrategy.grow(getLayout().getCardContainer(), size);
    }

    @Override
    protected void performGrow(final Dimension2D size) {
	// The origin stays put, and width and height grow by the given size, rounded up: a width of
	// 300 plus 45.2 becomes 346.
	setFrame(new Point2D.Double(getX(), getY()), new Dimension((int) Math.ceil(getWidth() + size.getWidth()),
		(int) Math.ceil(getHeight() + size.getHeight())));
    }

    @Override
    public void paint(final Graphics2D g, final Transformation transformation) {
	// The table itself serves as the painter's data provider for topic, drag, preview and pin
	// state.
	new BrainTablePainter().paint(this, getLayout(), g, transformation);
    }

    @Override
    public boolean isPermeable() {
	return true;
    }

    @Override
    protected void moveCards(final int dx, final int dy) {
	// All elements are collected before any is moved, so selection uses only pre-move positions.
	final Collection<Element> tomove = new HashSet<Element>();
	for (final Element elem : getSeeMeModel().getModel().getAllElements()) {
	    if (ElementTypes.isBasicElement(elem) && contains(elem.getBounds())) {
		tomove.add(elem);
	    }
	}
	for (final Element elem : tomove) {
	    elem.move(dx, dy);
	}
    }

    @Override
    protected void finishedMove() {
	super.finishedMove();
	// After the base move handling, the project model is marked changed and the frame repainted.
	SeeMeContextFactory.getContext().getSeeMeProjectManager().currentModelChanged();
	SeeMeContextFactory.getContext().getSeeMeFrame().repaint();
    }

    @Override
    public Point2D getNextElementPosition(final Dimension2D size) {
	Point2D result =
		MaskBasedCardPlaceFinder.createCanvasPlaceFinder(getLayout().getCardContainer(), getSeeMeModel().getModel())
			.getNextCardPosition(size);
	if (result != null) {
	    return result;
	}

	grow(size);
	result =
		MaskBasedCardPlaceFinder.createCanvasPlaceFinder(getLayout().getCardContainer(), getSeeMeModel().getModel())
			.getNextCardPosition(size);
	if (result != null) {
	    return result;
	}

	// Last resort when even the grown table has no room: the head container's corner, which equals
	// the table's top-left.
	return new Point2D.Double(getLayout().getHeadContainer().getX(), getLayout().getHeadContainer().getY());
    }

}
