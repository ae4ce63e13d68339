/*
 * Checks a store that keeps brainstormings in the model's persistent "Brainstorming" extension. An
 * index value "brainstormings" lists ids in braces, and keys of the form brainstorming-<id>-<part>
 * hold each entry's bounds, state and target. persist writes through a persistable, and load hands
 * each listed entry to a callback, which the tests collect into loaded. The tests cover a round
 * trip, malformed raw values planted directly in the extension, and delete removing an id from the
 * index.
 */
package tordalor.brainstormingreloaded.persistence.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;
import seeme.model.structure.Model;
import seeme.model.structure.extensible.ElementExtension;
import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.IBrainstorming;
import tordalor.brainstormingreloaded.Prompt;
import tordalor.brainstormingreloaded.persistence.IBrainstormingPersistable;

public class SeeMeModelExtensionBrainstormingStoreTest {
    private final Model model = new Model();
    private final SeeMeModel seeMeModel = new SeeMeModel(model, null);
    private final SeeMeModelExtensionBrainstormingStore store = new SeeMeModelExtensionBrainstormingStore(seeMeModel);
    /**
     * This is the same extension the store writes to, so tests can read its values and plant raw
     * ones directly.
     */
    private final ElementExtension extension = model.getCanvasConnector().getExtensibleComponent().getPersistentElementExtension("Brainstorming");
    /**
     * One array per callback, holding id, topic, state, prompts, bounds, target element and model,
     * in that order.
     */
    private final List<Object[]> loaded = new ArrayList<>();

    /**
     * Wraps the three values in an anonymous persistable, because the store reads them through
     * that interface.
     */
    private void persist(IBrainstorming brainstorming, Rectangle2D bounds, String targetId) {
        store.persist(new IBrainstormingPersistable() {
            @Override
            public Rectangle2D getBrainTableBounds() {
                return bounds;
            }

            @Override
            public String getTargetId() {
                return targetId;
            }

            @Override
            public IBrainstorming getBrainstorming() {
                return brainstorming;
            }
        });
    }

    private void load() {
        store.load((id, topic, state, prompts, bounds, element, m) -> loaded.add(new Object[] { id, topic, state, prompts, bounds, element, m }));
    }

    @Test
    public void persistThenLoadGivesTheSameBrainstorming() {
        Element target = new Element("ROLE", 0, 0, 10, 10);
        model.addElement(target);
        Prompt prompt = new Prompt();
        prompt.setId(UUID.randomUUID());
        prompt.setText("Why?");
        Brainstorming brainstorming = new Brainstorming(UUID.randomUUID(), "Ideas", Brainstorming.State.ACTIVE, List.of(prompt));
        // Persisting the same brainstorming twice checks that the index lists each id only once.
        persist(brainstorming, new Rectangle2D.Double(10.7, 20, 300, 200), target.getUUID());
        persist(brainstorming, new Rectangle2D.Double(10.7, 20, 300, 200), target.getUUID());
        load();

        assertEquals("saved twice, listed once", 1, loaded.size());
        Object[] b = loaded.get(0);
        assertEquals(brainstorming.getId(), b[0]);
        assertEquals("Ideas", b[1]);
        assertEquals(Brainstorming.State.ACTIVE, b[2]);
        // Prompts come back as a sorted set, and the one prompt saved is its first element.
        Prompt back = (Prompt) ((java.util.SortedSet<?>) b[3]).first();
        assertEquals(prompt.getId(), back.getId());
        assertEquals("Why?", back.getText());
        // The fraction is dropped on the way through: x 10.7 loads as 10.
        assertEquals(new Rectangle2D.Double(10, 20, 300, 200), b[4]);
        // The saved target id is resolved back to the very element held in the model.
        assertSame(target, b[5]);
        assertSame(seeMeModel, b[6]);
    }

    @Test
    public void malformedEntriesLoadAsNothingOrNull() {
        // Without braces the value is not read as a list, so load never calls back.
        extension.putValue("brainstormings", "not a list");
        load();
        assertEquals("a malformed index loads nothing", 0, loaded.size());

        String id = UUID.randomUUID().toString();
        extension.putValue("brainstormings", "{" + id + "}");
        // A negative x checks that a leading minus sign is parsed.
        extension.putValue("brainstorming-" + id + "-bounds", "-5,10,300,200");
        // A blank state loads as null.
        extension.putValue("brainstorming-" + id + "-state", " ");
        // A random UUID matches no element, so the target loads as null.
        extension.putValue("brainstorming-" + id + "-target", UUID.randomUUID().toString());
        load();
        // Three numbers instead of four are malformed; loading again lists the same id, adding a
        // second entry whose bounds are null.
        extension.putValue("brainstorming-" + id + "-bounds", "1,2,3");
        load();
        assertEquals(2, loaded.size());
        assertEquals("a negative x", new Rectangle2D.Double(-5, 10, 300, 200), loaded.get(0)[4]);
        assertNull("a blank state", loaded.get(0)[2]);
        assertNull("a missing target element", loaded.get(0)[5]);
        assertNull("malformed bounds", loaded.get(1)[4]);
    }

    @Test
    public void deleteTakesTheIdOutOfTheIndex() {
        Brainstorming kept = new Brainstorming(), deleted = new Brainstorming();
        // Null bounds and a null target are accepted when persisting.
        persist(kept, null, null);
        persist(deleted, null, null);
        store.delete(deleted.getId().toString());
        // Deleting an id that is not listed leaves the index unchanged.
        store.delete("unknown");
        // Only the kept id remains, written as {id}.
        assertEquals("{" + kept.getId() + "}", extension.getValue("brainstormings"));
    }
}
