/*
 * Callback that receives one loaded brainstorming's fields, already parsed, with its target
 * element and the model, so the implementer can rebuild it.
 */
package tordalor.brainstormingreloaded.persistence;

import java.awt.geom.Rectangle2D;
import java.util.SortedSet;
import java.util.UUID;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.Prompt;

public interface IBrainstormingFactory {

	public abstract void createBrainstorming(UUID id, String topic, Brainstorming.State state, SortedSet<Prompt> prompts, Rectangle2D bounds,
			Element element, SeeMeModel model);

}
