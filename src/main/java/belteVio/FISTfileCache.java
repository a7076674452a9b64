package belteVio;

/**
 * A file cache split into namespaces.
 */
public interface FISTfileCache {
	/** Returns the sub-cache for the namespace, making it if needed. */
	public FISTfileCache getMakeSubCache(String namespace);
}
