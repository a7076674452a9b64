package belteVio;

/**
 * An action that can be copied.
 */
public interface FISTaction {
	public FISTaction duplicate();
}
