/*
 * Checks the shared message processing through the small web client processor. Type names are
 * trimmed, upper-cased and matched to known names, with ENTITY as the fallback. createCard maps
 * types to card types, trims the text and builds an image card when image bytes are given. A blank
 * topic id gives no card and no lookup. The manager is a dynamic proxy that only answers
 * getBrainstormingById and records every id it is asked for.
 */
package tordalor.brainstormingreloaded.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.Card;
import tordalor.brainstormingreloaded.Card.CardType;
import tordalor.brainstormingreloaded.ImageCard;
import tordalor.brainstormingreloaded.TextCard;
import tordalor.brainstormingreloaded.controller.IBrainstormingManager;

public class MessageProcessorBaseTest {
    private final Brainstorming brainstorming = new Brainstorming();
    /**
     * Each id passed to getBrainstormingById, in call order, so a test can prove that a lookup
     * never happened.
     */
    private final List<String> lookups = new ArrayList<>();

    /** A manager that knows the one brainstorming. */
    private final IBrainstormingManager manager = (IBrainstormingManager) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { IBrainstormingManager.class }, (proxy, method, args) -> {
                if (method.getName().equals("getBrainstormingById")) {
                    lookups.add((String) args[0]);
                    // Matches on the string form of the one brainstorming's UUID; any other id
                    // gives null.
                    return brainstorming.getId().toString().equals(args[0]) ? brainstorming : null;
                }
                // Every other manager method returns null.
                return null;
            });

    @Test
    public void cleanupTypeMapsToUpperCaseNamesWithEntityAsFallback() {
        assertEquals("ROLE", MessageProcessorBase.cleanupType(" Role "));
        assertEquals("BASICMODIFIER", MessageProcessorBase.cleanupType("basicmodifier"));
        assertEquals("METABASICELEMENT", MessageProcessorBase.cleanupType("MetaBasicElement"));
        assertEquals("ENTITY", MessageProcessorBase.cleanupType("gadget"));
        assertEquals("ENTITY", MessageProcessorBase.cleanupType(" "));
    }

    @Test
    public void createCardMapsTypesAndImages() {
        SmallWebClientMessageProcessor processor = new SmallWebClientMessageProcessor(manager);
        String id = brainstorming.getId().toString();
        Map<String, CardType> types = Map.of("activity", CardType.ACTIVITY, "role", CardType.ROLE, "basicmodifier", CardType.MODIFIER,
                "metabasicelement", CardType.META, "nonsense", CardType.ENTITY);
        // "nonsense" falls back to ENTITY, just as cleanupType does for unknown names.
        types.forEach((type, cardType) -> assertEquals(cardType, ((TextCard) processor.createCard(id, "m", type, "x", null)).getCardType()));
        TextCard text = (TextCard) processor.createCard(id, "m", "role", "  an idea ", null);
        assertEquals("an idea", text.getText());
        // Image bytes, even an empty array, give an ImageCard, which is also a TextCard; its text
        // reads as "" when null text was passed.
        Card image = processor.createCard(id, "m", "role", null, new byte[0]);
        assertArrayEquals(new byte[0], ((ImageCard) image).getImageData());
        assertEquals("", ((TextCard) image).getText());
    }

    @Test
    public void noCardForABlankTopicId() {
        SmallWebClientMessageProcessor processor = new SmallWebClientMessageProcessor(manager);
        assertNull(processor.createCard(" ", "m", "role", "x", null));
        // The empty lookups list shows the blank id is rejected before the manager is asked.
        assertTrue("a blank topic id is not looked up", lookups.isEmpty());
    }
}
