/*
 * Turns a message flagged as coming from the BinSender client into a card and answers it. The body
 * is the card text, the object property its type, and an optional encoded file becomes image data.
 * The topic-id property picks the brainstorming, falling back to the manager's default card
 * brainstorming when blank. A confirmation built by prepareResponse carries the file token back
 * under ticket-success or ticket-error.
 */
package tordalor.brainstormingreloaded.io;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import tordalor.brainstormingreloaded.Card;
import tordalor.brainstormingreloaded.IBrainstorming;
import tordalor.brainstormingreloaded.controller.IBrainstormingManager;
import tordalor.messaging.IMessage;
import tordalor.messaging.MessengerException;

/**
 * Convinience converter to support messages of the BinSender client.
 */
class BinSenderMessageProcessor extends MessageProcessorBase {
    private static final Logger LOGGER = Logger.getLogger(BinSenderMessageProcessor.class);
    public static final String MESSAGE_PROPERTY_MARKER__TORDALOR_TOOLS_BIN_SENDER = "tordalor.tools.BinSender";

    public BinSenderMessageProcessor(IBrainstormingManager parent) {
        super(parent);
    }

    /**
     * @see tordalor.brainstormingreloaded.io.MessageProcessorBase#canHandle(tordalor.messaging.IMessage)
     */
    @Override
    public boolean canHandle(IMessage aMessage) {
        // Only a property value equal to Boolean.TRUE qualifies; a missing property or the string
        // "true" does not.
        boolean equals = ObjectUtils.equals(aMessage.getProperty(MESSAGE_PROPERTY_MARKER__TORDALOR_TOOLS_BIN_SENDER), Boolean.TRUE);
        LOGGER.debug("result: " + equals);
        return equals;
    }

    /**
     * @param aMessage
     * @see tordalor.brainstormingreloaded.io.MessageProcessorBase#process(tordalor.messaging.IMessage)
     */
    @Override
    public void process(IMessage aMessage) {
        byte[] imageData = null;
        String file = (String) aMessage.getProperty("file");
        IMessage confirmation = prepareResponse(aMessage);
        // The token stays null when no file is attached, so the ticket property then carries null.
        Object token = null;
        if (file != null) {
            LOGGER.debug("contains file");
            imageData = aMessage.decode(file);
            token = aMessage.getProperty("file-token");
            confirmation.setProperty("file-token", token);
            LOGGER.debug("confirmation token set: '" + token + "'");
        }

        String type = (String) aMessage.getProperty("object");
        String topic = (String) aMessage.getProperty("topic-id");
        String message = aMessage.getBody();
        LOGGER.debug("type: " + type);
        LOGGER.debug("message: " + message);
        IBrainstorming brainstorming = StringUtils.isBlank(topic) ? getManager().getDefaultCardBrainstorming() : getManager()
                .getBrainstormingById(topic);

          if(brainstorming == null) {
              LOGGER.debug("Brainstorming element is null!");
          }
            
            
        // The body serves both as the card id and as its text; with a null brainstorming the base
        // createCard returns null, which leads to the error reply.
        Card card = this.createCard(brainstorming, message, type, message, imageData);

        if (card != null) {
            LOGGER.debug("Storing property 'jsessionid' into newly created element.");
            confirmation.setBody("Element '" + card.getId() + "' wurde plaziert.");
            confirmation.setProperty("ticket-success", token);
        }
        else {
            confirmation.setBody("Es wurde kein Element plaziert. " + " Es ist kein Brainstorming aktiv!");
            confirmation.setProperty("ticket-error", token);
        }

        // A failed send is only logged; a card already placed stays placed.
        try {
            aMessage.sendResponse(confirmation);
            LOGGER.debug("confirmation sent");
        } catch (MessengerException e) {
            LOGGER.warn("Confirmation was not sent.", e);
        }
    }

}
