/*
 * Holds one shared composite canvas layer, which registers two filtered layers with the context's
 * layer manager: one that only handles mouse events and one, placed behind the canvas, that only
 * paints. Components added to, removed from or cleared on the composite are mirrored into both
 * layers. getBrainstormingLayer creates the pair lazily, and shutdown unregisters it and drops the
 * instance, so the next call builds and registers a fresh pair.
 */
package tordalor.brainstormingreloaded.canvas;

import java.awt.Graphics;

import seeme.canvas.event.IDocMouseEvent;
import seeme.canvas.layer.CanvasLayer;
import seeme.canvas.layer.LayerComponent;
import seeme.canvas.tools.Transformation;
import seeme.system.SeeMeContextFactory;

public final class BrainstormingLayerFactory {

	/**
	 * When paint is false, drawing is skipped; when control is false, every mouse callback returns
	 * before reaching the superclass.
	 */
	private static class BrainstormingLayer	extends CanvasLayer {

		private final boolean paint;
		private final boolean control;


		/**
		 * The argument order is control first, then paint.
		 */
		public BrainstormingLayer(boolean control, boolean paint) {
			super();
			this.paint = paint;
			this.control = control;
		}

		@Override
		public void paint(Graphics g, Transformation trans) {
			if (!paint) {
				return;
			}

			super.paint(g, trans);
		}

		@Override
		public void mouseClicked(IDocMouseEvent e) {
			if (!control) {
				return;
			}

			super.mouseClicked(e);
		}

		@Override
		public void mouseDragged(IDocMouseEvent e) {
			if (!control) {
				return;
			}
			super.mouseDragged(e);
		}

		@Override
		public void mouseMoved(IDocMouseEvent e) {
			if (!control) {
				return;
			}
			super.mouseMoved(e);
		}

		@Override
		public void mousePressed(IDocMouseEvent e) {
			if (!control) {
				return;
			}
			super.mousePressed(e);
		}

		@Override
		public void mouseReleased(IDocMouseEvent e) {
			if (!control) {
				return;
			}
			super.mouseReleased(e);
		}

		@Override
		public void mouseWheelMoved(IDocMouseEvent event) {
			if (!control) {
				return;
			}
			super.mouseWheelMoved(event);
		}

		@Override
		public void mouseEntered(IDocMouseEvent event) {
			if (!control) {
				return;
			}
			super.mouseEntered(event);
		}

		@Override
		public void mouseExited(IDocMouseEvent event) {
			if (!control) {
				return;
			}
			super.mouseExited(event);
		}
	}

	private static class DualCanvasLayer extends CanvasLayer {
		private CanvasLayer controlLayer = null;
		private CanvasLayer paintLayer = null;

		public DualCanvasLayer() {
			controlLayer = new BrainstormingLayer(true, false);
			controlLayer.setName("Brainstorming Control Layer");
			controlLayer.setPrinted(false);
			// The control layer is registered with addLayer, while the paint layer below is
			// registered with addLayerBehindCanvas.
			SeeMeContextFactory.getContext().getLayerManager().addLayer(controlLayer);

			paintLayer = new BrainstormingLayer(false, true);
			paintLayer.setName("Brainstorming Paint Layer");
			paintLayer.setPrinted(false);
			SeeMeContextFactory.getContext().getLayerManager().addLayerBehindCanvas(paintLayer);
		}

		/**
		 * The null checks make repeated shutdown calls do nothing after the first.
		 */
		public void shutdown() {
			if (controlLayer != null) {
				SeeMeContextFactory.getContext().getLayerManager().removeLayer(controlLayer);
				controlLayer = null;
			}
			if (paintLayer != null) {
				SeeMeContextFactory.getContext().getLayerManager().removeLayerBehindCanvas(paintLayer);
				paintLayer = null;
			}


		}

		@Override
		public void addLayerComponent(LayerComponent comp) {
			// Each component is kept in all three layers, so it paints through one and gets mouse
			// events through the other.
			super.addLayerComponent(comp);
			controlLayer.addLayerComponent(comp);
			paintLayer.addLayerComponent(comp);
		}

		@Override
		public void removeLayerComponent(LayerComponent comp) {
			super.removeLayerComponent(comp);
			controlLayer.removeLayerComponent(comp);
			paintLayer.removeLayerComponent(comp);
		}

		@Override
		public void clear() {
			super.clear();
			controlLayer.clear();
			paintLayer.clear();
		}

	}



	private static DualCanvasLayer instance = null;

	private BrainstormingLayerFactory() {

	}

	/**
	 * Creating the instance registers layers with the layer manager, so the context must be
	 * available on the first call.
	 */
	public static synchronized CanvasLayer getBrainstormingLayer() {
		if (instance == null) {
			instance = new DualCanvasLayer();
		}

		return instance;
	}

	public static synchronized void shutdown() {
		if (instance != null) {
			instance.shutdown();
			instance = null;
		}
	}

}
