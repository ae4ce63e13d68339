package tordalor.brainstormingreloaded;

/**
 * Marker-Interface für den Facilitator eines Brainstormings
 */
public interface IBrainstormingFacilitator {
	
}
