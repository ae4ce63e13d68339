package tordalor.brainstormingreloaded;

import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import java.util.List;

import javax.swing.JMenu;

import org.junit.Test;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;
import tordalor.messaging.IMessage;

/** With one element selected the brain button puts a table on it, once. */
public class ElementBrainstormingTest {
    @Test
    public void buttonPutsOneTableOnTheSelectedElement() throws Exception {
        SeeMeModel model = start();
        Element role = element(model, "Role");
        // Pressing and releasing on the role selects it, so the button acts on that element.
        mouse(MOUSE_PRESSED, role.getX() + 20, role.getY() + 20);
        mouse(MOUSE_RELEASED, role.getX() + 20, role.getY() + 20);

        // Passing null keeps the suggested topic, which must be a numbered default.
        answerTopic(brainButton()::doClick, null, true);
        List<IMessage> added = withType("topic-added");
        assertEquals(1, added.size());
        assertTrue(((String) added.get(0).getProperty("topic")).matches("Topic #\\d+"));
        assertTrue(model.isChanged());
        // the table's head sits above the role; its pin opens the table menu
        assertTrue(pinAt(role.getX() + 10, role.getY() - 50));

        // a second request on the same element, from the canvas popup, does nothing
        rightClick(role.getX() + 20, role.getY() + 20);
        // The first popup entry is the Brainstorming submenu, and its first item asks for a table
        // on the element.
        JMenu brainstorming = (JMenu) shownPopup().getComponent(0);
        assertEquals("Brainstorming", brainstorming.getText());
        // The request shows no dialog and sends no second topic-added message, because the role
        // already has its table.
        noDialog(brainstorming.getItem(0)::doClick);
        assertEquals(1, withType("topic-added").size());
    }
}
