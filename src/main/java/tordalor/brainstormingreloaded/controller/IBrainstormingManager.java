/*
 * Contract for the component that owns brainstormings. It creates them freely, in an area or on an
 * element; closes them and edits their topic; converts one into model elements of a named type;
 * and looks them up by id. It also reacts to layer components that grow or move, and keeps one
 * brainstorming as the default card target.
 */
package tordalor.brainstormingreloaded.controller;

import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.IBrainstorming;
import tordalor.brainstormingreloaded.canvas.BrainstormingController;

public interface IBrainstormingManager {
	
	public void createBrainstorming();
	public void createBrainstormingArea(final Rectangle2D area);
	public void createBrainstormingOnElement(final Element element);
	
	public void closeBrainstorming(final Brainstorming brainstroming);
	public void editTopic(final Brainstorming brainstroming);
	
	public void convertToElement(final IBrainstorming brainstroming, final String type);
	
	public void startup();
	public void shutdown();
	
	public Brainstorming getBrainstormingById(final String id);
	
	/**
	 * BrainstormingManagerEventListenerAdapter calls these two just before its controller grows or
	 * moves, passing its controller and the size or direction as received.
	 */
	public void onBrainstormingLayerComponentGrow(final BrainstormingController component, final Dimension2D size);
	public void onBrainstormingLayerComponentMove(final BrainstormingController component, final Dimension2D direction);
	
	public boolean isValidBrainstormingTargetElement(final Element element);
	
	public void loadedBrainstorming(final Brainstorming brainstorming,
			final Rectangle2D bounds,
			final Element target, final SeeMeModel model);
	
	/**
	 * MakeDefaultCardBrainstormingTarget sets this; the getter returns the brainstorming most
	 * recently set.
	 */
	public void setDefaultCardBrainstorming(final IBrainstorming brainstroming);
	public IBrainstorming getDefaultCardBrainstorming();
	
}
