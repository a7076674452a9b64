package belteVio;

/**
 * Stand-in: the standard memory manager, made by name by LocalFISTenvironment; it manages
 * nothing and leaves memory to the JVM.
 */
public class StdFISTmemoryManager implements FISTmemoryManager {
	public StdFISTmemoryManager() {
	}
}
