/*
 * Callback that Brainstorming invokes for each event it raises.
 */
package tordalor.brainstormingreloaded;

public interface IBrainstormingObserver {
	public void onBrainstormingEvent(BrainstormingEvent e);
}
