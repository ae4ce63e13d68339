/*
 * Holds one brainstorming session's identity, topic, state, prompts and cards. It notifies
 * registered observers when the topic or state actually changes or a card is added. The
 * no-argument constructor names the session from a counter shared by all instances, while the full
 * constructor restores the given values without touching that counter.
 */
package tordalor.brainstormingreloaded;

import java.util.Collection;
import java.util.HashSet;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;

public class Brainstorming implements IBrainstorming {
	public static enum State {
		READY, ACTIVE, SUSPENDED, CLOSED
	}

	/**
	 * Starts at 1 and is shared by all instances, so the first default session is named Topic #1
	 * and the next Topic #2.
	 */
	private static AtomicInteger COUNT = new AtomicInteger(1);

	private UUID id;
	private String topic;
	private State state;

	private final SortedSet<Prompt> prompts = new TreeSet<>();
	/**
	 * Cards are ordered by creation time through the card comparator, not by natural order.
	 */
	private final SortedSet<Card> cards = new TreeSet<>(Card.CARD_CREATE_TIME_COMPARATOR);

	private transient Collection<IBrainstormingObserver> observers = new HashSet<>();

	public Brainstorming() {
		createPrompt();
		state = State.READY;
	}

	public Brainstorming(final UUID id, final String topic, final State state, final Collection<Prompt> prompts) {
		this.id = id;
		this.state = state;
		this.topic = topic;
		this.prompts.addAll(prompts);
	}

	@Override
	public UUID getId() {
		// The id is created lazily on first request, then stays fixed.
		if (id == null) {
			id = UUID.randomUUID();
		}
		return id;
	}

	protected void createPrompt() {
		topic = "Topic #" + COUNT.getAndIncrement();
	}

	@Override
	public String getTopic() {
		return topic;
	}

	public void setTopic(final String topic) {
		// The input is trimmed first. Null or blank input is rejected, and setting the same
		// trimmed text again fires no event.
		final String t = StringUtils.trimToNull(topic);
		if (t == null) {
			throw new IllegalArgumentException("[topic] does not contain any displayable character");
		}
		if (t.equals(this.topic)) {
			return;
		}
		this.topic = t;
		notifyObservers(createBrainstormingEvent(BrainstormingEvent.EventType.TOPIC_CHANGED));
	}

	@Override
	public State getState() {
		return state;
	}

	public void setState(final State state) {
		if (this.state.equals(state)) {
			return;
		}
		this.state = state;
		notifyObservers(createBrainstormingEvent(BrainstormingEvent.EventType.STATE_CHANGED));
	}

	@Override
	public boolean addCard(final Card card) {
		// The event fires and true is returned whether or not the set changed. A card that
		// compares equal by creation time is not stored twice.
		cards.add(card);
		notifyObservers(createBrainstormingCardEvent(BrainstormingEvent.EventType.CARD_ADDED, card));
		return true;
	}

	@Override
	public SortedSet<Card> getCards() {
		// Returns a copy that keeps the creation-time ordering, so callers cannot add or remove
		// the session's cards.
		return new TreeSet<>(cards);
	}

	@Override
	public SortedSet<Prompt> getPrompts() {
		return new TreeSet<>(prompts);
	}

	public void setPrompts(final Collection<Prompt> prompts) {
		// Replaces all prompts without notifying observers.
		this.prompts.clear();
		this.prompts.addAll(prompts);
	}

	public void addObserver(final IBrainstormingObserver o) {
		observers.add(o);
	}

	public void removeObserver(final IBrainstormingObserver o) {
		observers.remove(o);
	}

	protected void notifyObservers(final BrainstormingEvent e) {
		// This loop iterates the live HashSet, so an observer must not add or remove observers
		// inside its callback, and the notification order is unspecified.
		for (final IBrainstormingObserver o : observers) {
			o.onBrainstormingEvent(e);
		}
	}

	protected BrainstormingEvent createBrainstormingEvent(final BrainstormingEvent.EventType type) {
		return new BrainstormingEvent(type, this);
	}

	// TODO: Evtl. eigene Kapselung als Event (der auch alle Informationen hat)
	private BrainstormingEvent createBrainstormingCardEvent(final BrainstormingEvent.EventType type, final Card card) {
		return new BrainstormingCardEvent(type, this, card);
	}
}
