package tordalor.brainstormingreloaded;

import java.util.Comparator;

/**
 * An idea sent in by a client; cards are told apart by the time they were created.
 */
public abstract class Card {
	public static enum CardType {
		ACTIVITY, ENTITY, ROLE, META, MODIFIER
	}

	/**
	 * Cards made in the same millisecond compare as equal, so an ordered set built on this
	 * comparator keeps only one of them.
	 */
	public static final Comparator<Card> CARD_CREATE_TIME_COMPARATOR = Comparator.comparingLong(c -> c.createTime);

	private final String id;
	private final long createTime = System.currentTimeMillis();

	protected Card(final String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
