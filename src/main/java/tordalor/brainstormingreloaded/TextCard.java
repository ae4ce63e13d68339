package tordalor.brainstormingreloaded;

/**
 * Card carrying a text that becomes an element of its card type.
 */
public class TextCard extends Card {
	private final String text;
	private final CardType cardType;

	/**
	 * Text and type are stored as given. Neither is checked for null or blank.
	 */
	public TextCard(final String id, final String text, final CardType cardType) {
		super(id);
		this.text = text;
		this.cardType = cardType;
	}

	public String getText() {
		return text;
	}

	public CardType getCardType() {
		return cardType;
	}
}
