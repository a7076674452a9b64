package belteVio.decompress;

/**
 * Gives a decompressor its compressed bytes.
 */
public interface FISTdecompSource
	{
	// next compressed byte, -1 at the end
	public int readCompressedC();
	}
