/*
 * Mirrors a brainstorming's changes to a MessengerFacade. The constructor registers the observer
 * on the brainstorming. A topic change pushes the new topic, and a state change unpublishes the
 * topic once the state is CLOSED. Other event types and states are ignored.
 */
package tordalor.brainstormingreloaded.controller;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.BrainstormingEvent;
import tordalor.brainstormingreloaded.IBrainstorming;
import tordalor.brainstormingreloaded.IBrainstormingObserver;
import tordalor.brainstormingreloaded.io.MessengerFacade;

public class MessengerBrainstormingObserver implements IBrainstormingObserver {

	private final MessengerFacade messengerFacace;
	private final IBrainstorming brainstorming;
	
	public MessengerBrainstormingObserver(final Brainstorming brainstorming, final MessengerFacade messengerFacade) {
		
		this.brainstorming = brainstorming;
		this.messengerFacace = messengerFacade;
		
		// Both fields are assigned before registering, so the observer is fully set up when the
		// brainstorming can first call it.
		brainstorming.addObserver(this);
		
	}
	
	@Override
	public void onBrainstormingEvent(BrainstormingEvent event) {
		
		switch(event.getEventType()) {
		
		case TOPIC_CHANGED:
			this.messengerFacace.updateTopic(this.brainstorming);
			break;
		case STATE_CHANGED:
			this.updateBrainstormingState();
			break;
		
		}
		
	}
	
	private void updateBrainstormingState() {
		
		switch(this.brainstorming.getState()) {
		
		case CLOSED:
			this.messengerFacace.unpublishTopic(this.brainstorming);
			break;
		
		}
		
	}


	
	
}
