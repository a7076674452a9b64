package belteVio.client;

/**
 * One undoable change.
 */
public interface FISTclientUndo {
	/**
	 * Reverts the change on client; returns the redo record, or null if nothing was undone.
	 */
	public FISTclientRedo undo(FISTclient client);
}
