package belteVio.client;

/**
 * One redoable change.
 */
public interface FISTclientRedo {
	/**
	 * Makes the change again on client; returns the undo record, or null if nothing was done.
	 */
	public FISTclientUndo redo(FISTclient client);
}
