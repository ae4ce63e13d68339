/*
 * Claims messages that carry the SmallWebClient flag property and turns each into a card. The
 * body, the object property, the message id and the topic id are passed to the base class's
 * createCard. The resulting card is then answered through sendCardResponse under the same message
 * id.
 */
package tordalor.brainstormingreloaded.io;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;

import tordalor.brainstormingreloaded.Card;
import tordalor.brainstormingreloaded.controller.IBrainstormingManager;
import tordalor.messaging.IMessage;

/**
 * Handles incoming messages from the SmallWebClient.
 * 
 */
class SmallWebClientMessageProcessor extends MessageProcessorBase {
    private static final Logger LOGGER = Logger.getLogger(SmallWebClientMessageProcessor.class);

    public SmallWebClientMessageProcessor(final IBrainstormingManager manager) {
        super(manager);
    }

    @Override
    public boolean canHandle(final IMessage aMessage) {
        // ObjectUtils.equals is null-safe: a missing flag does not match, and neither does the
        // string "true"; only a Boolean true does.
        final boolean result = ObjectUtils.equals(aMessage.getProperty("seeme-plugin-Brainstorming-SmallWebClient"), Boolean.TRUE);
        SmallWebClientMessageProcessor.LOGGER.debug("result: " + result);
        return result;
    }

    @Override
    public void process(final IMessage aMessage) {
        final String text = aMessage.getBody();
        // These casts throw ClassCastException for non-String values; absent properties stay null.
        final String type = (String) aMessage.getProperty(ProtocolConstants.MESSAGE_PROPERTY_OBJECT);
        final String messageId = (String) aMessage.getProperty(ProtocolConstants.MESSAGE_PROPERTY_SEEME_MESSAGE_ID);
        final String topicId = (String) aMessage.getProperty(ProtocolConstants.MESSAGE_PROPERTY_TOPIC_ID);
        final Card card = this.createCard(topicId, messageId, type, text, null);

        this.sendCardResponse(aMessage, card, messageId);
    }
}
