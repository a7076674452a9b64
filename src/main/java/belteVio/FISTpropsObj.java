package belteVio;

/**
 * Properties organised in named categories.
 */
public interface FISTpropsObj extends FISTobj {
	/** The category at a path of keys separated by '/', or null. */
	public FISTpropsObj getCategory(String path);
}
