/*
 * Forwards each brainstorming handed over by persistence to the manager it was built with. Each
 * call builds a Brainstorming from id, topic, state and prompts, then passes it with the bounds,
 * element and model to loadedBrainstorming.
 */
package tordalor.brainstormingreloaded.controller;

import java.awt.geom.Rectangle2D;
import java.util.SortedSet;
import java.util.UUID;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.Prompt;
import tordalor.brainstormingreloaded.persistence.IBrainstormingFactory;

class BrainstormingLoader implements IBrainstormingFactory {

    private IBrainstormingManager manager;

    BrainstormingLoader(IBrainstormingManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void createBrainstorming(UUID id, String topic,
            Brainstorming.State state, SortedSet<Prompt> prompts,
            Rectangle2D bounds, Element element, SeeMeModel model) {
        // Bounds, element and model stay outside the Brainstorming.
        Brainstorming bs = new Brainstorming(id, topic, state, prompts);

        this.manager.loadedBrainstorming(bs, bounds, element, model);
    }

}
