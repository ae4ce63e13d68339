/*
 * A brainstorming table tied to a model element whose bounds form the card area, with the cards as
 * the element's children. New card positions come from a place finder that searches the element's
 * bounds around its visible children. When no place is left, the element is grown by the
 * configured strategy and the search runs again. After a move, the new card container origin is
 * written back as the element's position.
 */
package tordalor.brainstormingreloaded.canvas;

import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

import seeme.canvas.tools.Transformation;
import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;

import tordalor.brainstormingreloaded.IBrainstorming;

public class ElementBrainTable extends BrainstormingController {

	private static final long serialVersionUID = 1L;
	private final Element element;
	private final IGrowStrategy growStrategy;


	public ElementBrainTable(Element element, IBrainstorming brainstorming, SeeMeModel seeMeModel, IGrowStrategy growStrategy) {
		super(element.getBounds(), brainstorming, seeMeModel);
		this.element = element;
		this.growStrategy = growStrategy;
		// The table frame is derived from the element bounds by the layout.
		setCardsFrame(element.getBounds());
	}

	@Override
	public Point2D getNextElementPosition(Dimension2D size) {



		Point2D result = MaskBasedCardPlaceFinder.createElementPlaceFinder(element).getNextCardPosition(size);
		if (result != null) {
			return result;
		}

		grow(size);

		result = MaskBasedCardPlaceFinder.createElementPlaceFinder(element).getNextCardPosition(size);
		if (result != null) {
			return result;
		}

		return new Point2D.Double(getLayout().getHeadContainer().getX(), getLayout().getHeadContainer().getY());

	}


	/**
	 * The cards are the element's children, so they need no separate move.
	 */
	@Override
	protected void moveCards(int dx, int dy) {
		// intentionally empty
	}

	@Override
	protected void finishedMove() {
		Point2D.Double pos = new Point2D.Double(getLayout().getCardContainer().getX(), getLayout().getCardContainer().getY());
		element.setPosition(pos);
	}

	@Override
	protected Dimension2D calculateGrowDimension(Dimension2D size) {
		return growStrategy.grow(element.getBounds(), size);
	}

	@Override
	protected void performGrow(Dimension2D size) {
		// The size is added to the element, so a 200x100 element grown by (50, 30) becomes
		// 250x130; updateLayout then rebuilds the table frame before the repaint.
		element.setHeight(element.getHeight() + size.getHeight());
		element.setWidth(element.getWidth() + size.getWidth());
		updateLayout();
		element.getModel().repaint(getBounds());
	}


	public void paint(Graphics2D g, Transformation trans) {
		new BrainTablePainter().paint(this,getLayout(), g, trans);

	}

	public boolean isPermeable() {
		return true;
	}

	public void updateLayout() {
	    setCardsFrame(element.getBounds());
	}

	public Element getElement() {
		return element;
	}


}
