/*
 * Read view of a brainstorming session plus adding cards, implemented by Brainstorming.
 */
package tordalor.brainstormingreloaded;

import java.util.SortedSet;
import java.util.UUID;

public interface IBrainstorming {
	UUID getId();

	String getTopic();

	Brainstorming.State getState();

	SortedSet<Card> getCards();

	SortedSet<Prompt> getPrompts();

	boolean addCard(Card card);
}
