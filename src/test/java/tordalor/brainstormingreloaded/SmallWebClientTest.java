/*
 * Sends messages as the small web client does, marked by the MARKER property, and checks the model
 * and the replies. A card with a known topic id becomes an element of the requested type inside
 * the table's role, with a bold red name of bounded size, and its message id is echoed as a
 * success ticket. A long name is wrapped so that every line fits the card. An unknown topic id is
 * answered with an error ticket and a fixed text.
 */
package tordalor.brainstormingreloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.util.UUID;


import org.junit.Test;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;
import seeme.model.structure.TextContainer;
import tordalor.messaging.IMessage;

/** A card from the small web client becomes an element in its table and is answered. */
public class SmallWebClientTest {
    private static final String MARKER = "seeme-plugin-Brainstorming-SmallWebClient";

    @Test
    public void cardIsPlacedAndAnswered() throws Exception {
        SeeMeModel model = start();
        Element role = element(model, "Role");
        String topicId = tableOn(role, "Ideas");

        // The arguments after the body are property name and value pairs; "object" chooses the
        // element type, which comes back upper-cased as ACTIVITY.
        send("A fine idea", MARKER, Boolean.TRUE, "topic-id", topicId, "object", "activity", "seeme-message-id", "m1");
        assertEquals("m1", lastReceived().getProperty("ticket-success"));
        Element card = element(model, "A fine idea");
        assertEquals("ACTIVITY", card.getType());
        assertSame(role, card.getParent());
        assertTrue(role.getBounds().contains(card.getBounds()));
        TextContainer name = card.getSpecification("NAME").getDisplay();
        assertEquals(Font.BOLD, name.getStyle());
        assertEquals(Color.RED, name.getColor());
        // The name size must lie between 22 and 32 points.
        assertTrue(name.getSize() >= 22 && name.getSize() <= 32);

        // measured in the bold format it is drawn in, each fitted line stays inside the card
        send("Raspberries with cream", MARKER, Boolean.TRUE, "topic-id", topicId);
        Element raspberries = element(model, "Raspberries with cream");
        TextContainer format = raspberries.getSpecification("NAME").getDisplay();
        // Rebuilds the font from the stored style and size, so widths are measured in the format
        // the name is drawn in.
        Font drawn = new Font("MODERATIO", format.getStyle(), format.getSize());
        for (String line : raspberries.getName().split("\n")) {
            // Each line's drawn width must leave 10 units of the card width free; a card 150 wide,
            // for example, allows lines up to 140.
            assertTrue(line, new TextLayout(line, drawn, new FontRenderContext(null, true, false)).getBounds().getWidth() <= raspberries.getWidth() - 10);
        }

        // A random UUID matches no table, so no element is placed and the reply carries m2 as its
        // error ticket.
        send("Lost", MARKER, Boolean.TRUE, "topic-id", UUID.randomUUID().toString(), "seeme-message-id", "m2");
        IMessage reply = lastReceived();
        assertEquals("m2", reply.getProperty("ticket-error"));
        assertEquals("Es wurde kein Element plaziert.  Es ist kein Brainstorming aktiv!", reply.getBody());
    }
}
