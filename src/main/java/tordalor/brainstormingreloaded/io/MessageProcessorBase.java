package tordalor.brainstormingreloaded.io;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import tordalor.brainstormingreloaded.Card;
import tordalor.brainstormingreloaded.Card.CardType;
import tordalor.brainstormingreloaded.IBrainstorming;
import tordalor.brainstormingreloaded.ImageCard;
import tordalor.brainstormingreloaded.TextCard;
import tordalor.brainstormingreloaded.controller.IBrainstormingManager;
import tordalor.messaging.IMessage;
import tordalor.messaging.MessengerException;

/**
 * Abstract class to provide convinience method to process messages.
 */
public abstract class MessageProcessorBase {
  private static final Logger LOGGER = Logger.getLogger(MessageProcessorBase.class);

  /**
   * Properties copied from a request into its response so the sender can correlate them.
   */
  static final String[] properties = { "jsessionid", "seeme-message-id" };
  
  private static final String FALLBACK = "ENTITY";

  private IBrainstormingManager manager;

  public MessageProcessorBase(IBrainstormingManager manager) {
    this.manager = manager;
  }

  /**
   * @return the brainstorming manager.
   */
  public IBrainstormingManager getManager() {
    return manager;
  }

  /**
   * @param aManager
   *          the brainstorming manager to use.
   */
  public void setManager(IBrainstormingManager aManager) {
    manager = aManager;
  }

  /**
   * processes the body of the message
   * 
   * @param aMessage
   *          - the message to process
   */
  public abstract void process(IMessage aMessage);

  /**
   * processes the message and runs only when this method returns true
   * 
   * @param aMessage
   *          - the message to process
   * @return if the message processor is able to process this message.
   */
  public abstract boolean canHandle(IMessage aMessage);

  /**
   * copies the properties in {@link #properties}, sent to aMessage
   * 
   * @param aMessage
   *          - the message that should be filtered
   * @return response to aMessage with sent proberties.
   */
  protected IMessage prepareResponse(IMessage aMessage) {
    IMessage response = aMessage.createResponse();
    LOGGER.debug("Creating response to '" + response.getTo() + "'");
    for (String property : properties) { // filtering properties
      if (aMessage.getPropertyNames().contains(property)) {
        Object value = aMessage.getProperty(property);
        response.setProperty(property, value);
        LOGGER.debug("added message property. (" + property + "=" + value + ")");
      }
    }
    return response;
  }

  /**
   * Answers a card message: ticket-success with the message id when the card was placed, else
   * ticket-error and the no-brainstorming text.
   */
  protected void sendCardResponse(final IMessage aMessage, final Card card, final String messageId) {
    final IMessage response = this.prepareResponse(aMessage);

    if (card != null) {
      LOGGER.debug("Storing property 'jsessionid' into newly created element.");
      response.setBody("Element '" + card.getId() + "' wurde plaziert.");
      response.setProperty(ProtocolConstants.MESSAGE_PROPERTY_TICKET_SUCCESS, messageId);
    } else {
      // no card was created: report an error
      response.setBody("Es wurde kein Element plaziert.  Es ist kein Brainstorming aktiv!");
      response.setProperty(ProtocolConstants.MESSAGE_PROPERTY_TICKET_ERROR, messageId);
    }

    try {
      LOGGER.debug("sending confirmation");
      // A reply is always sent, success or error, so the client can settle its ticket; send
      // failures are only logged.
      aMessage.sendResponse(response);
    } catch (final MessengerException e) {
      LOGGER.warn(e, e);
    }
  }

  /**
   * @param topicId
   *          id of the brainstorming to add the card to
   * @param messageId
   *          id of the new card
   * @param type
   *          type of the card
   * @param text
   *          text of the card
   * @param image
   *          image data of the card or null
   * @return the added card or null
   */
  protected Card createCard(String topicId, String messageId, String type, String text, byte[] image) {
    // A blank topic id yields no card instead of a lookup.
    if (StringUtils.isBlank(topicId)) {
      return null;
    }

    IBrainstorming brainstorming = this.getManager().getBrainstormingById(topicId);
      
      // Returns null when no brainstorming has this id.
      return createCard(brainstorming, messageId, type, text, image);
  }

  protected Card createCard(IBrainstorming brainstorming, String messageId, String type, String text, byte[] image) {
      if (brainstorming == null) {
          return null;
      }
      // Text is never null in the card; the type is normalised before mapping.
      text = StringUtils.trimToEmpty(text);
      type = cleanupType(type);

      CardType ct = getCardType(type);
      Card result = null;

      if (image == null) {
          result = createTextCard(messageId, ct, text);
      } else {
          // Any image data, even an empty array, makes an image card.
          result = crateImageCard(messageId, ct, text, image);
      }

      boolean added = brainstorming.addCard(result);
      // Null also when the brainstorming refuses the card.
      return added ? result : null;
  }
  
  private CardType getCardType(String type) {
      if(type.equals("ACTIVITY"))  {
          return CardType.ACTIVITY;
      }
      if(type.equals("ENTITY"))  {
          return CardType.ENTITY;
      }
      if(type.equals("ROLE"))  {
          return CardType.ROLE;
      }
      if(type.equals("BASICMODIFIER"))  {
          return CardType.MODIFIER;
      }
      
      // METABASICELEMENT and any other value map to META.
      return CardType.META;
  }
  
    private Card crateImageCard(String id, CardType cardType, String text, byte[] image) {
        return new ImageCard(id, text, cardType, image); 
    }

    private Card createTextCard(String id, CardType cardType, String text) {
        return new TextCard(id, text, cardType);
    }

  /**
   * Maps a type case-insensitively to its upper-case name; blank or unknown input gives ENTITY, so
   * " Role " becomes "ROLE".
   */
  public static String cleanupType(String aType) {
      String newType;
      
    if (StringUtils.isBlank(aType)) {
        newType = FALLBACK; 
    } else { 
        aType = aType.trim();
        if (aType.equalsIgnoreCase("basicmodifier")) {
            newType = "BASICMODIFIER";
        } else if (aType.equalsIgnoreCase("activity")) {
            newType = "ACTIVITY";
        } else if (aType.equalsIgnoreCase("entity")) {
            newType = "ENTITY";
        } else if (aType.equalsIgnoreCase("role")) {
            newType = "ROLE";
        } else if (aType.equalsIgnoreCase("metabasicelement")) {
            newType = "METABASICELEMENT";
        } else {
            newType = FALLBACK;
        }
    }
    
    if(!StringUtils.equals(aType, newType)) {
        LOGGER.debug("cleaned type: " + aType + " ==> " + newType);  
    }
    return newType;
  }
}
