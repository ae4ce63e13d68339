/*
 * Base for Swing actions bound to one brainstorming. It keeps the manager and that brainstorming
 * for subclasses, which pass the pair to the manager when triggered.
 */
package tordalor.brainstormingreloaded.controller.action;

import javax.swing.AbstractAction;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.controller.BrainstormingManager;

abstract class AbstractBrainstormingAction extends AbstractAction {

	private static final long serialVersionUID = -6608043307197755853L;

	/**
	 * Set only by the constructor; no setter exists.
	 */
	private BrainstormingManager manager;
	private Brainstorming brainstroming;
	
	protected AbstractBrainstormingAction(final BrainstormingManager manager, final Brainstorming brainstroming) {
		
		this.manager = manager;
		this.brainstroming = brainstroming;
		
	}
	
	protected Brainstorming getBrainstroming() {
		
		return this.brainstroming;
	}
	
	protected BrainstormingManager getManager() {
		
		return this.manager;
		
	}
	
}
