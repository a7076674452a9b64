package belteVio;

/**
 * Source of bytes.
 */
public interface ByteFISTreader {
	/** The next byte, 0..255, or -1 at the end. */
	public int readByte();
}
