/*
 * Event variant carrying the card concerned, which Brainstorming creates for CARD_ADDED
 * notifications.
 */
package tordalor.brainstormingreloaded;

public class BrainstormingCardEvent extends BrainstormingEvent {
	private final Card card;

	public BrainstormingCardEvent(final EventType type, final IBrainstorming source, final Card card) {
		super(type, source);
		this.card = card;
	}

	public Card getCard() {
		return card;
	}

}
