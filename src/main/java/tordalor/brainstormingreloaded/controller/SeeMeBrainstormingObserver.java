/*
 * Turns brainstorming events into changes to a SeeMe model. A topic change repaints the model. An
 * added text card becomes a new model element, created by a CreateBrainstormingCardMessage at the
 * next position from the IElementPositionProvider plus a small random offset. Image data is
 * attached when the card is an ImageCard. After any event, the current model is marked changed and
 * the main frame is repainted.
 */
package tordalor.brainstormingreloaded.controller;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.Random;

import org.apache.log4j.Logger;

import seeme.gui.SeeMeModel;
import seeme.system.SeeMeContextFactory;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.BrainstormingCardEvent;
import tordalor.brainstormingreloaded.BrainstormingEvent;
import tordalor.brainstormingreloaded.Card;
import tordalor.brainstormingreloaded.IBrainstormingObserver;
import tordalor.brainstormingreloaded.ImageCard;
import tordalor.brainstormingreloaded.TextCard;
import tordalor.brainstormingreloaded.message.CreateBrainstormingCardMessage;
import tordalor.profiles.image.ImageProfileUtils;

class SeeMeBrainstormingObserver implements IBrainstormingObserver {
	
	private static final Logger LOGGER = Logger.getLogger(SeeMeBrainstormingObserver.class);
	
	
	private final IElementPositionProvider elementPositionProvider;
	private final SeeMeModel seeMeModel;
	
	/**
	 * Shared by all instances and seeded with the current time, so offsets differ between runs.
	 */
	private static final Random random = new Random(System.currentTimeMillis());
	
	/**
	 * Twice the gap between maximum and minimum card padding, clamped at zero. For example, with
	 * paddings 5 and 15 this is 20, so each offset below falls in 5 to 24.
	 */
	private static final int MAX_PADDING_RANDOM = 2 * Math.max(0, BrainstormingConstants.MAX_CARD_PADDING - BrainstormingConstants.MIN_CARD_PADDING);

	public SeeMeBrainstormingObserver(final Brainstorming brainstorming, final IElementPositionProvider elementPositionProvider,
			final SeeMeModel seeMeModel) {
		
		this.elementPositionProvider = elementPositionProvider;
		this.seeMeModel = seeMeModel;
		
		brainstorming.addObserver(this);
		
	}
	
	@Override
	public void onBrainstormingEvent(BrainstormingEvent event) {
		
		switch(event.getEventType()) {
		
		case TOPIC_CHANGED:
			this.seeMeModel.getModel().repaint();
			break;
		case CARD_ADDED:
			this.onCardAdded((BrainstormingCardEvent) event);
			break;
		}
		
		// Runs for every event type, including those the switch ignores.
		SeeMeContextFactory.getContext().getSeeMeProjectManager().currentModelChanged();
		SeeMeContextFactory.getContext().getSeeMeFrame().repaint();
		
	}
	
	private void onCardAdded(final BrainstormingCardEvent event) {
		
		final Card card = event.getCard();
		
		// Cards that are not TextCards are logged at debug level and create no element.
		TextCard tc = null;
		
		if(card instanceof TextCard) {
			tc = (TextCard) card;
		}
		
		if(tc == null) {
			
			LOGGER.debug("Unrecognized card of type " + card.getClass().getName());
			return;
			
		}
		
		// The returned point is the top-left corner of a CARD_PLACE_SIZE slot. The card, which has
		// CARD_SIZE, is placed inside it at the random offset.
		final Point2D position = this.elementPositionProvider.getNextElementPosition(BrainstormingConstants.CARD_PLACE_SIZE);
		final Rectangle2D.Double bounds = new Rectangle2D.Double();
		
		// random offset so that consecutive cards do not cover each other exactly
		final int ox = BrainstormingConstants.MIN_CARD_PADDING + random.nextInt(MAX_PADDING_RANDOM);
		final int oy = BrainstormingConstants.MIN_CARD_PADDING + random.nextInt(MAX_PADDING_RANDOM);
		
		
		bounds.setFrame(new Point2D.Double(position.getX() + ox, position.getY() + oy),
				BrainstormingConstants.CARD_SIZE);
		
		final CreateBrainstormingCardMessage message = new CreateBrainstormingCardMessage(this.getSeeMeCardTypeName(tc.getCardType()),
				tc.getText(), bounds);
		
		// The image is attached only after this call, because it targets the element the processed
		// message created.
		seeMeModel.getModel().getMessageController().process(message);
		
		// Image handling is reached only by cards that passed the TextCard check above and are
		// also ImageCards.
		if(!(card instanceof ImageCard)) {
			
			return;
			
		}
		
		final ImageCard ic = (ImageCard) card;
		
		if(ic.getImageData() != null) {
			
			try {
				
				ImageProfileUtils.addImage(message.getCreatedElement(), ic.getImageData());
				ImageProfileUtils.activate();
				
			} catch(IOException e) {
				
				// On failure the warning is logged and the element stays without its image; no
				// exception reaches the caller.
				LOGGER.warn(e,e);
			
			}
			
		}
		
		
	}
	
	/**
	 * Maps a card type to the SeeMe element type name. META and any value not listed give
	 * METABASICELEMENT.
	 */
	private String getSeeMeCardTypeName(final Card.CardType cardType) {
		
		switch(cardType) {
		
		case ACTIVITY:
			return "ACTIVITY";
		case ENTITY:
			return "ENTITY";
		case ROLE:
			return "ROLE";
		case META:
			return "METABASICELEMENT";
		case MODIFIER:
			return "BASICMODIFIER";
		}
		
		return "METABASICELEMENT";
		
	}

}
