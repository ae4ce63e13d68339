/*
 * Swing action labelled with the plugin's "close-action-name" text. When triggered, it asks the
 * manager to close the brainstorming it was built for.
 */
package tordalor.brainstormingreloaded.controller.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import plugins.BrainstormingReloaded;

import seeme.gui.SeeMeResourceGrabber;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.controller.BrainstormingManager;

public class CloseBrainstormingAction extends AbstractBrainstormingAction {

	private static final long serialVersionUID = 6728762194567040778L;

	public CloseBrainstormingAction(final BrainstormingManager manager, final Brainstorming brainstroming) {
		super(manager, brainstroming);
		
		this.putValue(Action.NAME,
				SeeMeResourceGrabber.getText(BrainstormingReloaded.class, "close-action-name"));
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// The manager is called on every trigger; this action keeps no state of its own.
		this.getManager().closeBrainstorming(this.getBrainstroming());

	}

	
}
