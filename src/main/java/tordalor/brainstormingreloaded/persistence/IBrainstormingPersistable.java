/*
 * Source of the data a store saves for one brainstorming: the brainstorming, its table bounds and
 * its target id.
 */
package tordalor.brainstormingreloaded.persistence;

import java.awt.geom.Rectangle2D;

import tordalor.brainstormingreloaded.IBrainstorming;

public interface IBrainstormingPersistable {

	public abstract Rectangle2D getBrainTableBounds();

	public abstract String getTargetId();

	public abstract IBrainstorming getBrainstorming();

}
