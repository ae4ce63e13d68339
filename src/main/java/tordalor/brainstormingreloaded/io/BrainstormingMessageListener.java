/*
 * Dispatches each incoming message to the first of four processors whose canHandle accepts it; a
 * message that no processor accepts is only logged as incomplete.
 */
package tordalor.brainstormingreloaded.io;

import org.apache.log4j.Logger;

import tordalor.brainstormingreloaded.controller.IBrainstormingManager;
import tordalor.messaging.IMessage;
import tordalor.messaging.IMessageListener;

public class BrainstormingMessageListener implements IMessageListener {
    private static final Logger LOGGER = Logger.getLogger(BrainstormingMessageListener.class);

    private final MessageProcessorBase[] mps;

    public BrainstormingMessageListener(IBrainstormingManager parent) {
        // Order matters: a message with a cardcolor or cardform property goes to the web client
        // processor even if it also carries the BinSender flag.
        this.mps = new MessageProcessorBase[] { new Brainstorming20WebClientMessageProcessor(parent),
                new BinSenderMessageProcessor(parent), new SmallWebClientMessageProcessor(parent), new MirandaMessageProcessor(parent) };
    }

    @Override
    public void onMessage(IMessage message) {
        LOGGER.debug("Message eingangen.");
        for (MessageProcessorBase mp : this.mps) {
            if (mp.canHandle(message)) {
                mp.process(message);
                LOGGER.debug("wurde verarbeitet von: " + mp.getClass().getName());
                // Returning here means at most one processor handles a message.
                return;
            }
        }
        LOGGER.warn("Unvollstaendige Message erhalten!\n\r");
    }
}
