package tordalor.brainstormingreloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Test;

import seeme.gui.SeeMeModel;
import tordalor.brainstormingreloaded.prefs.BrainstormingPrefPanel;
import tordalor.messaging.prefs.MessengerPrefPanel;

/** Job 15: the preferences page sets the messenger and the recipient, and messages flow from then on. */
public class PreferencesTest {
    @Test
    public void savedPreferencesRefreshTheMessenger() throws Exception {
        settings().put(MessengerPrefPanel.ADDRESS, "old");
        SeeMeModel model = startUnconfigured();
        List<String> shown = new ArrayList<>();
        AbstractButton preferences = find(context().getSeeMeFrame().getJMenuBar().getMenu(0), AbstractButton.class, "Preferences…");
        answer(preferences::doClick, dialog -> {
            shown.add(find(dialog, JTabbedPane.class, null).getTitleAt(0));
            BrainstormingPrefPanel page = find(dialog, BrainstormingPrefPanel.class, null);
            JTextField address = find(find(page, MessengerPrefPanel.class, null), JTextField.class, null);
            shown.add(address.getText());
            address.setText("seeme");
            JTextField recipient = (JTextField) page.getComponent(page.getComponentCount() - 1);
            shown.add(recipient.getText());
            recipient.setText(" web ");
            find(dialog, AbstractButton.class, "OK").doClick();
        });
        assertEquals(List.of("Brainstorming Reloaded", "old", "nobody"), shown);
        assertEquals("web", settings().get("message-recipient", null));
        assertEquals("seeme", settings().get(MessengerPrefPanel.ADDRESS, null));

        String topicId = tableOn(element(model, "Role"), "Ideas");
        assertEquals("Ideas", lastReceived().getProperty("topic"));
        send("Card", "seeme-plugin-Brainstorming-SmallWebClient", Boolean.TRUE, "topic-id", topicId, "seeme-message-id", "p1");
        assertTrue(lastReceived().getPropertyNames().contains("ticket-success"));
    }
}
