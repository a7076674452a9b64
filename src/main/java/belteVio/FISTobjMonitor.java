package belteVio;

/**
 * Told when a monitored object is revised or destroyed.
 */
public interface FISTobjMonitor {
	public void objectRevised(FISTobj object);
	public void objectDestroyed(FISTobj object);
}
