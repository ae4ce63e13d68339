package tordalor.brainstormingreloaded.io;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import tordalor.brainstormingreloaded.IBrainstorming;
import tordalor.messaging.IMessage;
import tordalor.messaging.IMessageListener;
import tordalor.messaging.IMessenger;
import tordalor.messaging.MessengerException;

/**
 * Simple wrapper around an {@link IMessenger}.  
 * It provides straight forward methods to publish, update and unpublish brainstorming topics 
 * and wraps associated {@link MessengerException}s.
 * 
 */
public final class MessengerFacade {

    /** shared {@link Logger} for this class. */
    private static final Logger LOGGER = Logger.getLogger(MessengerFacade.class);

    /** wrapped messenger */
    private IMessenger messenger;

    /**
     * Creates an instance using the given messenger as a delegate.
     * 
     * @param messenger
     *            the delegate for real message handling
     */
    public MessengerFacade(final IMessenger messenger) {
        this.messenger = messenger;
    }

    /**
     * Sets the messenger
     * 
     * @param messenger
     *            the messenger to set
     */
    public void setMessenger(final IMessenger messenger) {
        this.messenger = messenger;
    }

    /**
     * Does nothing when no messenger is set; send failures are logged and never reach the caller.
     */
    private void sendTopicMessage(final String messageType, final String topicId, final String prompt, final Boolean active) {
        if (this.messenger == null) {
            return;
        }

        final Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("seeme-message-type", messageType);
        // "all" in place of a real session id marks the message for every web client.
        properties.put("jsessionid", "all");
        // A null prompt, as sent by unpublishTopic, becomes an empty topic.
        properties.put("topic", StringUtils.trimToEmpty(prompt));
        properties.put("topic-id", StringUtils.trimToEmpty(topicId));
        properties.put("topic-active", active);

        try {
            // A null recipient lets a MessengerAdapter substitute its configured recipient; the
            // topic id is also the body.
            final IMessage msg = this.messenger.prepareMessage(null, topicId, properties);
            this.messenger.sendMessage(msg);
        } catch (final MessengerException e) {
            LOGGER.error(e, e);
        }
    }

    /**
     * Removes a message listener
     * 
     * @param messageListener
     *            the message listener to remove
     */
    public void removeMessageListener(final IMessageListener messageListener) {
        if (this.messenger != null) {
            this.messenger.removeMessageListener(messageListener);
        }
    }

    /**
     * Adds a new message listener
     * 
     * @param messageListener
     *            the message listener to add
     */
    public void addMessageListener(final IMessageListener messageListener) {
        if (this.messenger != null) {
            this.messenger.addMessageListener(messageListener);
        }
    }

    /**
     * Publishes the topic of the specified brainstorming as active.
     * 
     * @param brainstorming
     *            the {@link IBrainstorming} to publish
     */
    public void publishTopic(final IBrainstorming brainstorming) {
        this.sendTopicMessage("topic-added", brainstorming.getId().toString(), brainstorming.getTopic(), Boolean.TRUE);
    }

    /**
     * Unpublishes the topic of the specified brainstorming (marks it inactive).
     * 
     * @param brainstormings
     *            the {@link IBrainstorming} to unpublish
     */
    public void unpublishTopic(final IBrainstorming brainstormings) {
        // The topic text is omitted and the topic is flagged inactive.
        this.sendTopicMessage("topic-removed", brainstormings.getId().toString(), null, Boolean.FALSE);
    }

    /**
     * Sends the current topic of the specified brainstorming as an update.
     * 
     * @param brainstorming
     *            the {@link IBrainstorming} to update
     */
    public void updateTopic(final IBrainstorming brainstorming) {
        this.sendTopicMessage("topic-update", brainstorming.getId().toString(), brainstorming.getTopic(), Boolean.TRUE);
    }

}
