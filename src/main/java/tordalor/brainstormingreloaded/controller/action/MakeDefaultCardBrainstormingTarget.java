/*
 * Swing action labelled with the plugin's "make-default-action-name" text. When triggered, it
 * makes its brainstorming the manager's default card brainstorming.
 */
package tordalor.brainstormingreloaded.controller.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import plugins.BrainstormingReloaded;

import seeme.gui.SeeMeResourceGrabber;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.controller.BrainstormingManager;

public class MakeDefaultCardBrainstormingTarget extends AbstractBrainstormingAction {

	private static final long serialVersionUID = -5181172935272740868L;

	public MakeDefaultCardBrainstormingTarget(final BrainstormingManager manager, final Brainstorming brainstroming) {
		super(manager, brainstroming);
		
		this.putValue(Action.NAME, SeeMeResourceGrabber.getText(BrainstormingReloaded.class, "make-default-action-name"));
		
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		
		// Each trigger sets the default again; a later call for another brainstorming replaces it.
		this.getManager().setDefaultCardBrainstorming(this.getBrainstroming());

	}

	
}
