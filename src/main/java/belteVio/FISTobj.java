package belteVio;

/**
 * Root of the object model: reference counted, destroyed once, watched by monitors.
 */
public interface FISTobj {
	/** Takes one reference. */
	public void incRef();
	/** Drops n references; the object is destroyed when none are left. */
	public void decRef(int n);
	/** Destroys the object at once, whatever its count; later calls do nothing. */
	public void destroy();
	/** The monitor hears of each revision and of the destruction, through the message router. */
	public void addMonitor(FISTobjMonitor monitor);
	public void removeMonitor(FISTobjMonitor monitor);
}
