package belteVio;

/**
 * Ordered set filled by a producer and read in order by a consumer.
 */
public interface FISTset extends FISTobj {
	/** The next element not yet handed out, or null if none is there now. */
	public Object getNext();
	/** Waits for the next element; null once the set is closed and read to the end. */
	public Object waitNext();
	/** No more elements will be added. */
	public void close();
}
