/*
 * Works through the pin menus of two tables. Editing the topic sends a topic-update, Cancel sends
 * nothing, and a blank topic is refused without sending. Making the second table the default card
 * target routes a card without a topic id into it. Closing the first table sends topic-removed
 * with its id, removes its pin and leaves only the second id in the saved index.
 */
package tordalor.brainstormingreloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static tordalor.brainstormingreloaded.Host.*;

import java.io.File;

import org.junit.Test;

import seeme.gui.SeeMeModel;
import seeme.model.structure.extensible.ElementExtension;

/** The pin menu edits the topic, makes the table the default card target and closes it. */
public class TableMenuTest {
    /**
     * Property set to true to mark a card message that carries no topic id.
     */
    private static final String MARKER = "tordalor.tools.BinSender";

    @Test
    public void pinMenuEditsDefaultsAndCloses() throws Exception {
        SeeMeModel model = start();
        String first = tableAt(100, 400, 600, 700, "First");
        String second = tableAt(700, 400, 1100, 700, "Second");

        answerTopic(pinItem(110, 410, "Edit topic"), "Renamed", true);
        assertEquals("topic-update", lastReceived().getProperty("seeme-message-type"));
        assertEquals("Renamed", lastReceived().getProperty("topic"));
        // The count lets the next two steps show that no further message was sent.
        int sent = received.size();
        answerTopic(pinItem(110, 410, "Edit topic"), "Not taken", false);
        assertEquals("Cancel keeps the topic", sent, received.size());
        try {
            // A topic of spaces only is refused with IllegalArgumentException, which reaches the
            // test through answerTopic.
            answerTopic(pinItem(110, 410, "Edit topic"), "  ", true);
            fail("a blank topic is refused");
        } catch (IllegalArgumentException expected) {
            assertEquals(sent, received.size());
        }

        // a card without a topic goes to the default card target
        onEdt(pinItem(710, 410, "Make default card target"));
        send("For the default", MARKER, Boolean.TRUE);
        assertTrue(lastReceived().getPropertyNames().contains("ticket-success"));
        // An x beyond 700 shows the card landed in the second table, whose left edge is at 700.
        assertTrue(element(model, "For the default").getX() > 700);

        // The model is saved while both tables exist; after one is closed, the index must hold
        // only the second id, in braces.
        File file = File.createTempFile("model", ".seeme");
        context().getSeeMeProjectManager().save(model, file);
        onEdt(pinItem(110, 410, "Close"));
        assertEquals("topic-removed", lastReceived().getProperty("seeme-message-type"));
        assertEquals(first, lastReceived().getProperty("topic-id"));
        assertFalse("the table left the canvas", pinAt(110, 410));
        ElementExtension saved = model.getModel().getCanvasConnector().getExtensibleComponent().getPersistentElementExtension("Brainstorming");
        assertEquals("{" + second + "}", saved.getValue("brainstormings"));
    }
}
