package tordalor.brainstormingreloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import java.awt.Color;
import java.awt.Font;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;

import org.junit.Test;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;
import seeme.model.structure.TextContainer;
import tordalor.messaging.IMessage;
import tordalor.messaging.IMessenger;

/** Job 6: a card from the small web client becomes an element in its table and is answered. */
public class SmallWebClientTest {
    private static final String MARKER = "seeme-plugin-Brainstorming-SmallWebClient";

    @Test
    public void cardIsPlacedAndAnswered() throws Exception {
        SeeMeModel model = start();
        List<IMessage> received = new CopyOnWriteArrayList<>();
        IMessenger client = client(received);
        Element role = element(model, "Role");
        model.getModel().selectElement(role);
        answerTopic(((AbstractButton) context().getSeeMeFrame().getPlugInToolbar().getComponent(0))::doClick, "Ideas", true);
        String topicId = (String) withType(received, "topic-added").get(0).getProperty("topic-id");

        send(client, "A fine idea", MARKER, Boolean.TRUE, "topic-id", topicId, "object", "activity", "seeme-message-id", "m1");
        assertEquals("m1", received.get(received.size() - 1).getProperty("ticket-success"));
        Element card = element(model, "A fine idea");
        assertEquals("ACTIVITY", card.getType());
        assertSame(role, card.getParent());
        assertTrue(role.getBounds().contains(card.getBounds()));
        TextContainer name = card.getSpecification("NAME").getDisplay();
        assertEquals(Font.BOLD, name.getStyle());
        assertEquals(Color.RED, name.getColor());
        assertTrue(name.getSize() >= 22 && name.getSize() <= 32);

        send(client, "Lost", MARKER, Boolean.TRUE, "topic-id", UUID.randomUUID().toString(), "seeme-message-id", "m2");
        IMessage reply = received.get(received.size() - 1);
        assertEquals("m2", reply.getProperty("ticket-error"));
        assertEquals("Es wurde kein Element plaziert.  Es ist kein Brainstorming aktiv!", reply.getBody());
    }
}
