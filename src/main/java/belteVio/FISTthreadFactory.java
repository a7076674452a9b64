package belteVio;

/**
 * Makes the threads of LocalFISTenvironment.newThread; null means "use a plain Thread".
 */
public interface FISTthreadFactory {
	public Thread newThread(Runnable target, String thread_name);
	public Thread newThread(Runnable target);
}
