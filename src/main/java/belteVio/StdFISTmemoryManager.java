package belteVio;

/**
 * Standard memory manager, made by name by LocalFISTenvironment; leaves memory to the JVM.
 */
public class StdFISTmemoryManager implements FISTmemoryManager {
	public StdFISTmemoryManager() {
	}
}
