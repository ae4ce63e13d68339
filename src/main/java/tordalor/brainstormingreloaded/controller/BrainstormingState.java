/*
 * Plain mutable holder for what is tracked about one brainstorming: the brainstorming itself, its
 * active and selected flags, the element it targets, the layer component that shows it, and the
 * strategies for placing cards and growing the area. There is no logic and no check, so each
 * getter returns whatever was last set. References stay null and both flags stay false until their
 * setters are called.
 */
package tordalor.brainstormingreloaded.controller;

import seeme.model.structure.Element;

import tordalor.brainstormingreloaded.IBrainstorming;
import tordalor.brainstormingreloaded.canvas.BrainstormingController;
import tordalor.brainstormingreloaded.canvas.ICardPlaceFindStrategy;
import tordalor.brainstormingreloaded.canvas.IGrowStrategy;

public class BrainstormingState {

	private IBrainstorming brainstorming;
	private boolean active;
	private boolean selected;
	
	/**
	 * A model element from the SeeMe model; it may stay null if no setter call supplies one.
	 */
	private Element targetElement;
	
	/**
	 * The strategy fields below are kept next to the component that uses them, so one state object
	 * carries everything needed to lay out its brainstorming.
	 */
	private BrainstormingController layerComponent;
	private ICardPlaceFindStrategy cardPlaceFindStrategy;
	private IGrowStrategy growStrategy;
	
	public IBrainstorming getBrainstorming() {
		
		return brainstorming;
	}
	
	public void setBrainstorming(final IBrainstorming brainstorming) {
		
		this.brainstorming = brainstorming;
	}
	
	public boolean isActive() {
		
		return active;
	}
	
	public void setActive(final boolean active) {
		
		this.active = active;
	}

	public boolean isSelected() {
		
		return selected;
	}

	public void setSelected(final boolean selected) {
		
		this.selected = selected;
	}

	public BrainstormingController getLayerComponent() {
		
		return layerComponent;
	}

	public void setLayerComponent(BrainstormingController layerComponent) {
		
		this.layerComponent = layerComponent;
	}

	public Element getTargetElement() {
		
		return targetElement;
	}

	public void setTargetElement(Element targetElement) {
		
		this.targetElement = targetElement;
	}
	
	public ICardPlaceFindStrategy getCardPlaceFindStrategy() {
		return cardPlaceFindStrategy;
	}

	public void setCardPlaceFindStrategy(ICardPlaceFindStrategy cardPlaceFindStrategy) {
		this.cardPlaceFindStrategy = cardPlaceFindStrategy;
	}

	public IGrowStrategy getGrowStrategy() {
		return growStrategy;
	}

	public void setGrowStrategy(IGrowStrategy growStrategy) {
		this.growStrategy = growStrategy;
	}
	
}
