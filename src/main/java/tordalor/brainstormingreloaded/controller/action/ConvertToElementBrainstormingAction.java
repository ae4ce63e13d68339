/*
 * Swing action that asks the manager to convert its brainstorming into model elements of one type.
 */
package tordalor.brainstormingreloaded.controller.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import seeme.gui.SeeMeResourceGrabber;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.controller.BrainstormingManager;

public class ConvertToElementBrainstormingAction extends AbstractBrainstormingAction {

	private static final long serialVersionUID = -2693953549317781955L;
	
	
	private final String type;

	public ConvertToElementBrainstormingAction(final BrainstormingManager manager, final Brainstorming brainstroming,
			final String type) {
		super(manager, brainstroming);
		
		this.type = type;
		
		// The label uses the type string itself as the resource key, without the plugin class. The
		// same string is later passed unchanged to convertToElement.
		this.putValue(Action.NAME, SeeMeResourceGrabber.getText(type));
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		this.getManager().convertToElement(this.getBrainstroming(), this.type);
		
	}
	
}
