/*
 * Handles messages that carry a card colour or card form: it picks a card image from the colour
 * and form, creates a card in the brainstorming named by topic-id and answers through
 * sendCardResponse. Two property tables, loaded once per class, map colour and form names to parts
 * of the image resource name. The getters each read one message property and are protected, so
 * subclasses may override them.
 */
package tordalor.brainstormingreloaded.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import tordalor.brainstormingreloaded.Card;
import tordalor.brainstormingreloaded.controller.IBrainstormingManager;
import tordalor.messaging.IMessage;

class Brainstorming20WebClientMessageProcessor extends MessageProcessorBase {
  private static final Logger LOGGER = Logger.getLogger(Brainstorming20WebClientMessageProcessor.class);

  public static final Properties cardcolors = new Properties();
  public static final Properties cardforms = new Properties();

  static {
    // A failed load is logged and leaves that table empty, so every name then takes the fallback.
    try {
      cardcolors.load(Brainstorming20WebClientMessageProcessor.class
          .getResourceAsStream("/resources/tordalor/brainstormingreloaded/card-images/cardcolors.properties"));
    } catch (Exception e) {
      LOGGER.warn(e, e);
    }
    try {
      cardforms.load(Brainstorming20WebClientMessageProcessor.class
          .getResourceAsStream("/resources/tordalor/brainstormingreloaded/card-images/cardforms.properties"));
    } catch (Exception e) {
      LOGGER.warn(e, e);
    }
  }

  public Brainstorming20WebClientMessageProcessor(IBrainstormingManager parent) {
    super(parent);
    LOGGER.debug("created.");
  }

  /**
   * aMessage has to contain a card form or a card color.
   * 
   * @param aMessage
   * @return if message can be processed.
   */
  @Override
  public boolean canHandle(IMessage aMessage) {
    // Either property is enough; if the other is missing, getImageData yields null and a text card
    // is made.
    return aMessage.getPropertyNames().contains("cardform") || aMessage.getPropertyNames().contains("cardcolor");
  }

  /**
   * Places a card with the image of the message's colour and form (a text card when either is
   * blank) and answers with ticket-success or ticket-error.
   * 
   * @param aMessage
   */
  @Override
  public void process(IMessage aMessage) {
    String messageId = (String) aMessage.getProperty(ProtocolConstants.MESSAGE_PROPERTY_SEEME_MESSAGE_ID);
    String type = (String) aMessage.getProperty(ProtocolConstants.MESSAGE_PROPERTY_OBJECT);
    LOGGER.debug("card from " + getUsername(aMessage));
    byte[] imageData = getImageData(getCardcolor(aMessage), getCardform(aMessage));
    // A blank topic id makes createCard return null, so the reply is a ticket-error.
    Card card = createCard(getTopicId(aMessage), messageId, type, getBody(aMessage), imageData);
    sendCardResponse(aMessage, card, messageId);
  }

  /**
   * @param cardcolor
   * @param cardform
   * @return byte[] of the card features or null
   */
  protected byte[] getImageData(String cardcolor, String cardform) {
    final String colorFallback = "white";
    final String formFallback = "rectangle";

    // A blank colour or form means no image, so process creates a text card instead.
    if (StringUtils.isBlank(cardcolor)) {
      return null;
    }
    else {
      // Names are matched lower-cased and trimmed, so " Red " is looked up as "red"; a name absent
      // from the table is replaced by the fallback.
      cardcolor = StringUtils.lowerCase(cardcolor).trim();
      if (!cardcolors.containsKey(cardcolor)) {
        cardcolor = colorFallback;
      }
    }
    if (StringUtils.isBlank(cardform)) {
      return null;
    }
    else {
      cardform = StringUtils.lowerCase(cardform).trim();
      if (!cardforms.containsKey(cardform)) {
        cardform = formFallback;
      }
    }
    // The resource name joins the colour's table value and the form's table value, colour first,
    // with a .jpg suffix.
    String res = "/tordalor/brainstormingreloaded/card-images/" + cardcolors.get(cardcolor) + cardforms.get(cardform) + ".jpg";
    InputStream is = Brainstorming20WebClientMessageProcessor.class.getResourceAsStream(res);
    // A missing resource or a read error also yields null, giving a text card.
    if (is == null) {
      return null;
    }
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try {
      IOUtils.copy(is, output);
    } catch (IOException e) {
      LOGGER.warn(e, e);
      return null;
    } finally {
      // closeQuietly runs on every path, including the error return.
      IOUtils.closeQuietly(is);
    }
    return output.toByteArray();
  }

  protected String getCardform(IMessage aMessage) {
    return (String) aMessage.getProperty("cardform");
  }

  protected String getBody(IMessage aMessage) {
    return aMessage.getBody();
  }

  protected String getCardcolor(IMessage aMessage) {
    return (String) aMessage.getProperty("cardcolor");
  }

  protected String getUsername(IMessage aMessage) {
    return (String) aMessage.getProperty("username");
  }

  protected String getTopicId(IMessage msg) {
      return (String) msg.getProperty("topic-id");
  }

}
