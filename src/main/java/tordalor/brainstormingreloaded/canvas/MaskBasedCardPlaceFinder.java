/*
 * Card-place strategy that builds a fresh Mask on each call from a target area and the candidate
 * blocking elements supplied by a subclass. One variant uses a fixed area with all visible
 * elements of a model. The other uses an element's bounds with its visible children. Because
 * nothing is cached, each call sees current bounds and children, which is why a retry after a grow
 * sees the larger area.
 */
package tordalor.brainstormingreloaded.canvas;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;

import seeme.model.structure.Element;
import seeme.model.structure.Model;

abstract class MaskBasedCardPlaceFinder implements ICardPlaceFindStrategy {

	private static class CanvasPlaceFinder extends MaskBasedCardPlaceFinder {

		private final Rectangle2D targetArea;
		private final Model model;

		public CanvasPlaceFinder(Rectangle2D area, Model model) {
			targetArea = area;
			this.model = model;
		}

		@Override
		protected Collection<Element> getOffendingElements() {
			return model.getAllVisibleElements();
		}

		@Override
		protected Rectangle2D getTargetArea() {
			return targetArea;
		}

	}

	private static class ElementPlaceFinder extends MaskBasedCardPlaceFinder {

		private final Element element;

		public ElementPlaceFinder(Element element) {
			this.element = element;
		}

		@Override
		protected Collection<Element> getOffendingElements() {
			return element.getAllVisibleChilds();
		}

		@Override
		protected Rectangle2D getTargetArea() {
			// The bounds are read again on every call, so growth of the element is picked up.
			return element.getBounds();
		}

	}

	public static MaskBasedCardPlaceFinder createCanvasPlaceFinder(Rectangle2D area, Model model) {
		return new CanvasPlaceFinder(area, model);
	}

	public static MaskBasedCardPlaceFinder createElementPlaceFinder(Element element) {
		return new ElementPlaceFinder(element);
	}

	@Override
	public final Point2D getNextCardPosition(Dimension2D size) {
		// A new mask per call means its dirty areas are always built from the current elements.
		Mask mask = new Mask(getTargetArea(), getOffendingElements());

		return mask.getFreeCardPosition(size);
	}

	protected abstract Collection<Element> getOffendingElements();
	protected abstract Rectangle2D getTargetArea();

}
