package belteVio;

/**
 * Base router: skips null monitors and hands each notice to the subclass's delivery hook.
 */
public abstract class BaseFISTmsgRouter implements FISTmsgRouter {
	private String itsName;
	protected BaseFISTmsgRouter(String name) {
		itsName = name;
	}
	public void objectRevised(FISTobj object, FISTobjMonitor monitor) {
		if (monitor != null) sendObjectRevisedToMonitor(object, monitor);
	}
	public void objectDestroyed(FISTobj object, FISTobjMonitor monitor) {
		if (monitor != null) sendObjectDestroyedToMonitor(object, monitor);
	}
	protected abstract void sendObjectRevisedToMonitor(FISTobj object, FISTobjMonitor monitor);
	protected abstract void sendObjectDestroyedToMonitor(FISTobj object, FISTobjMonitor monitor);
}
