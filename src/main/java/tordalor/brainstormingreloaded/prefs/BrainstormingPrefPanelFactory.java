/*
 * Preferences provider that builds a fresh BrainstormingPrefPanel on every create call; each panel
 * shares the one messenger adapter passed in.
 */
package tordalor.brainstormingreloaded.prefs;

import seeme.gui.prefs.AbstractPrefPanel;
import seeme.gui.prefs.IPrefPanelProvider;

import tordalor.brainstormingreloaded.io.MessengerAdapter;

public class BrainstormingPrefPanelFactory implements IPrefPanelProvider {

	private final MessengerAdapter messengerAdapter;

	public BrainstormingPrefPanelFactory(MessengerAdapter messengerAdapter) {
		this.messengerAdapter = messengerAdapter;
	}

	@Override
	public AbstractPrefPanel create() {
		return new BrainstormingPrefPanel(messengerAdapter);
	}
}
