/*
 * Claims every message whose body contains non-whitespace text and then does nothing with it, so
 * such a message is accepted with no effect on the brainstorming manager passed to the base class.
 */
package tordalor.brainstormingreloaded.io;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import tordalor.brainstormingreloaded.controller.IBrainstormingManager;
import tordalor.messaging.IMessage;

/**
 * Accepts every message with a non-blank body without processing it.
 * 
 */
class MirandaMessageProcessor extends MessageProcessorBase {
    private static final Logger LOGGER = Logger.getLogger(MirandaMessageProcessor.class);

    public MirandaMessageProcessor(final IBrainstormingManager manager) {
        super(manager);
        MirandaMessageProcessor.LOGGER.debug("created.");
    }

    @Override
    public void process(final IMessage aMessage) {
        // nothing to do
    }

    @Override
    public boolean canHandle(final IMessage aMessage) {
        // isNotBlank is false for a null, empty or whitespace-only body.
        final boolean notBlank = StringUtils.isNotBlank(aMessage.getBody());
        MirandaMessageProcessor.LOGGER.debug("result: " + notBlank);
        return notBlank;
    }
}
