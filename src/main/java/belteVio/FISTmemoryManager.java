package belteVio;

/**
 * The environment's memory manager service (LocalFISTenvironment.getMemoryManager).
 */
public interface FISTmemoryManager {
}
