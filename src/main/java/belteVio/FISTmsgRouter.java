package belteVio;

/**
 * Carries object notices to monitors.
 */
public interface FISTmsgRouter {
	public void objectRevised(FISTobj object, FISTobjMonitor monitor);
	public void objectDestroyed(FISTobj object, FISTobjMonitor monitor);
}
