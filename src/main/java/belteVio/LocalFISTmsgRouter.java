/*
 * Message router that passes revision and destruction notices straight to the monitor on the
 * calling thread; LocalFISTenvironment names it as the default msg_router class.
 */
package belteVio;

public class LocalFISTmsgRouter extends BaseFISTmsgRouter {
	public LocalFISTmsgRouter() {
		super("LocalFISTmsgRouter");
	}
	protected void sendObjectRevisedToMonitor(FISTobj object, FISTobjMonitor monitor) {
		monitor.objectRevised(object);
	}
	protected void sendObjectDestroyedToMonitor(FISTobj object, FISTobjMonitor monitor) {
		monitor.objectDestroyed(object);
	}
}
