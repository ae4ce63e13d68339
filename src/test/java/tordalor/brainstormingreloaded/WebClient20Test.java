/*
 * Sends cards carrying cardcolor and cardform properties and compares each element's image bytes
 * with the bundled white rectangle image. A colour given as "White " with a capital and a trailing
 * space still selects white, and an unknown colour falls back to white. A blank form gives a card
 * with no image. The "object" property sets the upper-cased element type, and each card lands
 * inside the table's role.
 */
package tordalor.brainstormingreloaded;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static tordalor.brainstormingreloaded.Host.*;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;

/** A card from the 2.0 web client gets the card image of its colour and form. */
public class WebClient20Test {
    @Test
    public void cardGetsImageOfColourAndForm() throws Exception {
        SeeMeModel model = start();
        Element role = element(model, "Role");
        String topicId = tableOn(role, "Ideas");
        // The expected bytes are read straight from the resource, so the card's image must equal
        // that file byte for byte.
        byte[] white = IOUtils.toByteArray(getClass().getResource("/tordalor/brainstormingreloaded/card-images/white_rectangle.jpg"));

        // "White " with a capital and a trailing space still picks the white image, so the colour
        // is matched after trimming and ignoring case.
        send("White card", "cardcolor", "White ", "cardform", "rectangle", "topic-id", topicId, "object", "entity", "seeme-message-id", "c1");
        assertEquals("c1", lastReceived().getProperty("ticket-success"));
        Element card = element(model, "White card");
        assertEquals("ENTITY", card.getType());
        assertSame(role, card.getParent());
        assertArrayEquals(white, card.getImage());

        send("Purple card", "cardcolor", "purple", "cardform", "rectangle", "topic-id", topicId, "seeme-message-id", "c2");
        assertEquals("c2", lastReceived().getProperty("ticket-success"));
        assertArrayEquals("an unknown colour falls back to white", white, element(model, "Purple card").getImage());

        send("Plain card", "cardcolor", "white", "cardform", " ", "topic-id", topicId, "seeme-message-id", "c3");
        assertEquals("c3", lastReceived().getProperty("ticket-success"));
        assertNull("a blank form gives a text card", element(model, "Plain card").getImage());
    }
}
