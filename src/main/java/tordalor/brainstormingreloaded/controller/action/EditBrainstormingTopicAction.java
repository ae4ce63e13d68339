/*
 * Swing action labelled with the plugin's "edit-topic-action-name" text. When triggered, it hands
 * its brainstorming to the manager's editTopic.
 */
package tordalor.brainstormingreloaded.controller.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import plugins.BrainstormingReloaded;

import seeme.gui.SeeMeResourceGrabber;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.controller.BrainstormingManager;

public class EditBrainstormingTopicAction extends AbstractBrainstormingAction {

	private static final long serialVersionUID = 6137799236140350971L;

	public EditBrainstormingTopicAction(final BrainstormingManager manager, final Brainstorming brainstroming) {
		super(manager, brainstroming);
		
		this.putValue(Action.NAME, SeeMeResourceGrabber.getText(BrainstormingReloaded.class, "edit-topic-action-name"));
		
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		
		// Topic editing itself is left entirely to the manager.
		this.getManager().editTopic(this.getBrainstroming());

	}

	
}
