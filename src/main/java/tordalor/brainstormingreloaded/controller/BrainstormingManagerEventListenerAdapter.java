/*
 * Forwards grow and move notifications from one BrainstormingController to an
 * IBrainstormingManager. It adds that controller as the first argument, so a manager serving
 * several components can tell which one is about to change.
 */
package tordalor.brainstormingreloaded.controller;

import java.awt.geom.Dimension2D;

import tordalor.brainstormingreloaded.canvas.BrainstormingController;

public class BrainstormingManagerEventListenerAdapter implements BrainstormingController.IEventListener {
	
	private final IBrainstormingManager manager;
	private final BrainstormingController component;
	
	public BrainstormingManagerEventListenerAdapter(final IBrainstormingManager brainstormingManager, final BrainstormingController layerComponent) {
		
		this.manager = brainstormingManager;
		this.component = layerComponent;
		
	}

	@Override
	public void beforeGrow(final Dimension2D size) {
		
		this.manager.onBrainstormingLayerComponentGrow(this.component, size);
	}

	/**
	 * Like beforeGrow, the direction reaches the manager unchanged and is not stored here.
	 */
	@Override
	public void beforeMove(final Dimension2D direction) {
		
		this.manager.onBrainstormingLayerComponentMove(this.component, direction);
		
	}
	
	
}
