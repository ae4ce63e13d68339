/*
 * Sends the plug-in a message with only a body, then one with no body and an unknown property. It
 * records warnings from the message listener's logger. The first message must change no element,
 * draw no reply and log nothing. The second must log exactly one warning with the expected text.
 */
package tordalor.brainstormingreloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

import seeme.gui.SeeMeModel;
import tordalor.brainstormingreloaded.io.BrainstormingMessageListener;

/** A plain text message is taken and left alone; one that no processor takes is logged. */
public class OtherMessagesTest {
    @Test
    public void plainTextTakenOthersLogged() throws Exception {
        SeeMeModel model = start();
        tableOn(element(model, "Role"), "Ideas");
        List<LoggingEvent> warnings = new ArrayList<>();
        // Only events at WARN or above are collected, so lower log levels from the listener don't
        // count.
        Logger.getLogger(BrainstormingMessageListener.class).addAppender(new AppenderSkeleton() {
            @Override
            protected void append(LoggingEvent event) {
                if (event.getLevel().isGreaterOrEqual(Level.WARN)) {
                    warnings.add(event);
                }
            }

            @Override
            public boolean requiresLayout() {
                return false;
            }

            @Override
            public void close() {
            }
        });
        // Baselines taken after the table is opened, so only the messages sent below can change
        // these counts.
        int elements = model.getModel().getAllElements().size();
        int messages = received.size();

        // A body with no properties.
        send("Just some chat");
        assertEquals(elements, model.getModel().getAllElements().size());
        assertEquals(messages, received.size());
        assertTrue(warnings.isEmpty());

        // No body and one unknown property: no processor takes it, so exactly one warning is
        // logged and no element is added.
        send(null, "unknown", "property");
        assertEquals(1, warnings.size());
        assertTrue(warnings.get(0).getRenderedMessage().startsWith("Unvollstaendige Message"));
        assertEquals(elements, model.getModel().getAllElements().size());
    }
}
