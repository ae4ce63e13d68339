package tordalor.brainstormingreloaded;

/**
 * Text card that also carries an image for its element.
 */
public class ImageCard extends TextCard {
	/**
	 * The array is stored as given and not copied, so later changes made by the caller show
	 * through this getter.
	 */
	private final byte[] imageData;

	public ImageCard(final String id, final String text, final CardType cardType, final byte[] imageData) {
		super(id, text, cardType);
		this.imageData = imageData;
	}

	public byte[] getImageData() {
		return imageData;
	}
}
