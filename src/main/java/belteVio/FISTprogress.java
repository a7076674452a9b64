package belteVio;

/**
 * Progress of a job in steps; each change is a revision its monitors hear.
 */
public interface FISTprogress extends FISTobj {
	/** (Re)starts at step 0 of total. */
	public void start(int total);
	/** Advances one step. */
	public void increment();
	public int getCount();
	public int getTotal();
}
