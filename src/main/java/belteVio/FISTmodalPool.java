package belteVio;

/**
 * Keeps track of the modal dialogs open over a client.
 */
public interface FISTmodalPool {
	public void addModal(Object modal);
	public void removeModal(Object modal);
}
