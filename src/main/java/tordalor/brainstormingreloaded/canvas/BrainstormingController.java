/*
 * A brainstorming table drawn as a layer component over a rectangular area, which moves, grows and
 * reacts to the mouse on behalf of subclasses. A move notifies listeners first, then lets the
 * subclass move its cards, then shifts the frame and calls the finishedMove hook. A grow asks the
 * subclass for a size, notifies listeners, then asks the subclass to apply it. A mouse press on
 * the pin opens the popup menu, and a press on the head installs a BrainTableMoveTracker that
 * drives later moves.
 */
package tordalor.brainstormingreloaded.canvas;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

import seeme.canvas.event.IDocMouseEvent;
import seeme.canvas.layer.LayerComponent;
import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;
import seeme.system.SeeMeContext;
import seeme.system.SeeMeContextFactory;

import tordalor.brainstormingreloaded.IBrainstorming;
import tordalor.brainstormingreloaded.controller.IElementPositionProvider;
import tordalor.brainstormingreloaded.event.BrainTableMoveTracker;
import tordalor.brainstormingreloaded.proxy.SmartButtonsPlugInProxy;

public abstract class BrainstormingController extends LayerComponent
implements IElementPositionProvider, BrainTablePainter.IBrainTableDataProvider {


	/**
	 * Both callbacks fire before the frame or cards change, so listeners still see the old
	 * geometry.
	 */
	public interface IEventListener {
		void beforeGrow(Dimension2D size);
		void beforeMove(Dimension2D direction);
	}

	private static final long serialVersionUID = -1390880302276743738L;
	protected static final Logger LOGGER = Logger.getLogger(BrainstormingController.class);
	private final BrainTableLayout layout;
	private final IBrainstorming brainstorming;
	private final SeeMeModel seeMeModel;
	private boolean dragged;
	private final JPopupMenu menu;
	private boolean pinHighlighted;
	/**
	 * Stays null when the plug-in lookup fails, and every use checks for null first.
	 */
	private SmartButtonsPlugInProxy smartButtonsPlugInProxy = null;

	/**
	 * The add methods skip listeners already present, so each listener is held at most once and is
	 * notified once per event.
	 */
	private final List<ActionListener> closeActionListeners = new LinkedList<ActionListener>();
	private final List<IEventListener> eventListeners = new LinkedList<IEventListener>();

	public BrainstormingController(Rectangle2D area, IBrainstorming brainstorming, SeeMeModel seeMeModel) {
		setFrame(area);
		layout = new BrainTableLayout(this);
		this.brainstorming = brainstorming;
		this.seeMeModel = seeMeModel;
		menu = new JPopupMenu("Brainstorming");
		pinHighlighted = false;
		// Any exception from the lookup is swallowed and leaves the proxy null.
		try {
			smartButtonsPlugInProxy = (SmartButtonsPlugInProxy) SeeMeContextFactory.getContext().getPlugInManager().getPlugInProxy(SmartButtonsPlugInProxy.class);
		} catch (Exception e) {
			// smart buttons plug-in is optional
		}
	}

	public final void moveWithOutCards(int dx, int dy) {
		move(dx, dy, false);
	}


	public final void move(int dx, int dy) {
		move(dx, dy, true);
	}

	/**
	 * Listeners are notified before anything moves, and finishedMove runs after the new frame is
	 * set. For example, a frame at (10, 20) moved by (5, -3) ends at (15, 17) with the same size,
	 * and the int casts drop fractions, so an x of 10.7 becomes 15.
	 */
	private void move(int dx, int dy, boolean cards) {
		notfiyBeforeMoveListeners(new Dimension(dx, dy));
		if (cards) {
			moveCards(dx, dy);
		}
		int x = (int) (getX() + dx);
		int y = (int) (getY() + dy);
		setFrame(x, y, getWidth(), getHeight());
		finishedMove();
	}

	/**
	 * Empty by default; subclasses use it to sync their model once the frame already holds the new
	 * position.
	 */
	protected void finishedMove() {
	}

	protected abstract void moveCards(int dx, int dy);

	public synchronized void addCloseActionListener(ActionListener l) {
		if (!closeActionListeners.contains(l)) {
			closeActionListeners.add(l);
		}
	}

	public synchronized void removeCloseActionListener(ActionListener l) {
		closeActionListeners.remove(l);
	}

	public synchronized void addEventListener(IEventListener l) {
		if (!eventListeners.contains(l)) {
			eventListeners.add(l);
		}
	}


	public synchronized void removeEventListener(IEventListener l) {
		eventListeners.remove(l);
	}


	public synchronized void addAction(Action action) {
		menu.add(action);
	}

	public synchronized void addMenuItem(JMenuItem item) {
		menu.add(item);
	}

	/**
	 * A null result from calculateGrowDimension skips both the listener notification and
	 * performGrow.
	 */
	protected final void grow(Dimension2D size) {
		Dimension2D growDimension = calculateGrowDimension(size);
		if (growDimension == null) {
			LOGGER.debug("No grow size provided - skipping grow operation");
			return;
		}
		notifyBeforeGrowListeners(growDimension);
		performGrow(growDimension);

	}

	protected abstract Dimension2D calculateGrowDimension(Dimension2D size);

	protected abstract void performGrow(Dimension2D size);

	public BrainTableLayout getLayout() {
		return layout;
	}

	public IBrainstorming getBrainstorming() {
		return brainstorming;
	}

	public SeeMeModel getSeeMeModel() {
		return seeMeModel;
	}

	/**
	 * A visible element under the cursor wins, and the pin is tested before the head, so a pin
	 * lying inside the head opens the menu rather than starting a move.
	 */
	public void mousePressed(IDocMouseEvent event) {

		// a visible element under the cursor takes precedence over the table
		List<Element> elements = event.getModel().getAllElementOnTarget(event.getX() , event.getY());
		if(elements != null && !elements.isEmpty()){
			for (Element e : elements) {
				if(e.isVisible()){
					return;
				}
			}
		}

		SeeMeContext context = SeeMeContextFactory.getContext();


		if (isPinHit(event)) {
			menu.show(SeeMeContextFactory.getContext().getMainView(), (int) event.getX(), (int) event.getY());
			finishMouseReleased(context);
			return;
		}




		if (isHeadHit(event)) {

			// finishMouseReleased then sees the new move tracker and returns early, so the chain
			// stays open and the smart buttons stay visible while dragging.
			context.getController().setCurrentTracker(new BrainTableMoveTracker(context.getController(), this, event));
			finishMouseReleased(context);
			return;
		}


	}

	/**
	 * Does nothing while a BrainTableMoveTracker is current; otherwise it ends the layer manager's
	 * chain and hides the smart buttons if that plug-in is started.
	 */
	private void finishMouseReleased(SeeMeContext context) {
		if (context.getController().getCurrentTracker() instanceof BrainTableMoveTracker) {
			return;
		}

		context.getLayerManager().endChain();
		if (smartButtonsPlugInProxy != null && smartButtonsPlugInProxy.isStarted()) {
			smartButtonsPlugInProxy.hideButtons();
		}
	}

	public void mouseReleased(IDocMouseEvent event) {
		if (isHeadHit(event)) {
			finishMouseReleased(SeeMeContextFactory.getContext());
		}
	}

	/**
	 * The repaint happens only when the pointer crosses the pin border, not on every mouse move.
	 */
	public void mouseMoved(IDocMouseEvent event) {
		boolean old = pinHighlighted;
		pinHighlighted = getLayout().createPinBounds(BrainTablePainter.PIN_SIZE).contains(event.getPoint());
		if (old != pinHighlighted) {
			event.getModel().repaint(getBounds());
		}

	}

	private boolean isPinHit(IDocMouseEvent event) {
		return getLayout().createPinBounds(BrainTablePainter.PIN_SIZE).contains(event.getPoint());
	}

	boolean isHeadHit(IDocMouseEvent evt) {
		return getLayout().getHeadContainer().contains(evt.getPoint());
	}

	@Override
	public String getTopic() {
		return brainstorming.getTopic();
	}

	@Override
	public boolean isDragged() {
		return dragged;
	}

	@Override
	public boolean isPreview() {
		return false;
	}

	public void setDragged(boolean dragged) {
		this.dragged = dragged;
	}

	private void notifyBeforeGrowListeners(Dimension2D size) {
		for (IEventListener l : eventListeners) {
			l.beforeGrow(size);
		}
	}

	private void notfiyBeforeMoveListeners(Dimension direction) {
		for (IEventListener l : eventListeners) {
			l.beforeMove(direction);
		}
	}

	@Override
	public boolean isPinHighlighted() {
		return pinHighlighted;
	}

	/**
	 * The cards frame is converted into the larger table frame by the layout.
	 */
	protected void setCardsFrame(Rectangle2D frame) {
	    setFrame(getLayout().calculateTableFrameFromCardsFrame(frame));
    }


}
