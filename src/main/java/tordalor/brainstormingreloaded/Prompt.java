package tordalor.brainstormingreloaded;

import java.util.UUID;

/**
 * A prompt of a brainstorming; prompts are ordered by their ids.
 */
public class Prompt implements Comparable<Prompt> {
	private UUID id;
	private String text;

	public UUID getId() {
		return id;
	}

	public void setId(final UUID id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(final String text) {
		this.text = text;
	}

	@Override
	public int compareTo(final Prompt o) {
		// Throws a NullPointerException while either id is unset. Otherwise the order follows
		// UUID's comparison of its two halves as signed numbers.
		return id.compareTo(o.id);
	}
}
