/*
 * Exercises Brainstorming directly, without the host: topic numbering and validation, and which
 * state and card changes reach an observer. The observer appends each event to a list, so the
 * tests check order and count by index.
 */
package tordalor.brainstormingreloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tordalor.brainstormingreloaded.BrainstormingEvent.EventType;

public class BrainstormingTest {
    private final Brainstorming brainstorming = new Brainstorming();
    private final List<BrainstormingEvent> events = new ArrayList<>();
    private final IBrainstormingObserver observer = events::add;

    @Test
    public void topicChangesOnlyToANewDisplayableText() {
        // Reads the number after "Topic #" in the default topic; a new instance must get the next
        // number, so "Topic #7" is followed by "Topic #8".
        int number = Integer.parseInt(brainstorming.getTopic().substring("Topic #".length()));
        assertEquals("Topic #" + (number + 1), new Brainstorming().getTopic());
        brainstorming.addObserver(observer);
        try {
            brainstorming.setTopic(" \t");
            fail("a blank topic is refused");
        } catch (IllegalArgumentException expected) {
            // The refused blank topic must not notify the observer.
            assertTrue(events.isEmpty());
        }
        // Surrounding spaces are trimmed before comparing, so the padded current topic counts as
        // unchanged.
        brainstorming.setTopic(" " + brainstorming.getTopic() + " ");
        assertTrue("an unchanged topic tells nobody", events.isEmpty());
        brainstorming.setTopic(" New ");
        assertEquals("New", brainstorming.getTopic());
        assertEquals(EventType.TOPIC_CHANGED, events.get(0).getEventType());
        assertSame(brainstorming, events.get(0).getEventSource());
    }

    @Test
    public void stateAndCardsTellTheObserversUntilRemoved() {
        brainstorming.addObserver(observer);
        // Setting READY here adds no event, while ACTIVE below does.
        brainstorming.setState(Brainstorming.State.READY);
        assertTrue(events.isEmpty());
        brainstorming.setState(Brainstorming.State.ACTIVE);
        Card card = new TextCard("c", "idea", Card.CardType.ROLE);
        assertTrue(brainstorming.addCard(card));
        // Index 0 is the change to ACTIVE and index 1 the card event, in the order the calls were
        // made.
        assertEquals(EventType.STATE_CHANGED, events.get(0).getEventType());
        assertSame(card, ((BrainstormingCardEvent) events.get(1)).getCard());
        assertTrue(brainstorming.getCards().contains(card));

        brainstorming.removeObserver(observer);
        brainstorming.setState(Brainstorming.State.CLOSED);
        // After removal the change to CLOSED is not reported, so the list still holds only the two
        // earlier events.
        assertEquals(2, events.size());
    }
}
