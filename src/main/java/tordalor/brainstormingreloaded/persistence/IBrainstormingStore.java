/*
 * Saves brainstormings, reloads them through a factory callback, and removes them by id.
 */
package tordalor.brainstormingreloaded.persistence;

public interface IBrainstormingStore {

	public void persist(IBrainstormingPersistable persistable);

	public void load(IBrainstormingFactory factory);

	public void delete(String id);

}
