/*
 * Sends an image from the client under the bin sender's marker and checks where it becomes a card.
 * It also checks whether the message's file token comes back under ticket-success or ticket-error.
 * The first image lands on the table opened on the role. An unknown topic id and a closed table
 * both give errors.
 */
package tordalor.brainstormingreloaded;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.Test;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;
import tordalor.profiles.image.ImageProfileUtils;

/** The bin sender's image becomes an image card on the default table; the token comes back. */
public class BinSenderTest {
    /**
     * Sent as a property name whose value is TRUE, it tells the plug-in which sender the message
     * comes from.
     */
    private static final String MARKER = "tordalor.tools.BinSender";

    @Test
    public void imageCardOnDefaultTable() throws Exception {
        SeeMeModel model = start();
        Element role = element(model, "Role");
        tableOn(role, "Ideas");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 20 by 10 PNG, Base64 encoded into the file property; the card's image must equal these
        // bytes exactly.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        String file = Base64.getEncoder().encodeToString(png.toByteArray());

        // Without a topic id the card goes to the default table, here the one just opened on the
        // role, so the role becomes the card's parent.
        send("Picture", MARKER, Boolean.TRUE, "file", file, "file-token", "t1", "object", "entity");
        assertEquals("t1", lastReceived().getProperty("ticket-success"));
        Element card = element(model, "Picture");
        assertSame(role, card.getParent());
        assertArrayEquals(png.toByteArray(), card.getImage());
        assertTrue(ImageProfileUtils.isActive());

        // A fresh random UUID names no topic, so no card is made and the token comes back as an
        // error.
        send("Lost", MARKER, Boolean.TRUE, "file", file, "file-token", "t2", "topic-id", UUID.randomUUID().toString());
        assertEquals("t2", lastReceived().getProperty("ticket-error"));

        // the closed table is no longer the default card target
        onEdt(pinItem(role.getX() + 10, role.getY() - 50, "Close"));
        send("Orphan", MARKER, Boolean.TRUE, "file", file, "file-token", "t3");
        assertEquals("t3", lastReceived().getProperty("ticket-error"));
    }
}
