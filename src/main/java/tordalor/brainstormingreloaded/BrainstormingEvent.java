/*
 * Immutable pairing of an event type with the brainstorming that raised it, delivered to
 * observers; card events extend it with the card.
 */
package tordalor.brainstormingreloaded;

public class BrainstormingEvent {
	public static enum EventType {
		TOPIC_CHANGED, PROMPT_ADDED, PROMPT_REMOVED, PROMPT_CHANGED, STATE_CHANGED, CARD_ADDED
	}

	private final EventType eventType;
	private final IBrainstorming eventSource;

	public BrainstormingEvent(final EventType type, final IBrainstorming source) {
		this.eventType = type;
		this.eventSource = source;
	}

	public EventType getEventType() {
		return eventType;
	}

	public IBrainstorming getEventSource() {
		return eventSource;
	}

}
