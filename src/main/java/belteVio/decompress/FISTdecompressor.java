package belteVio.decompress;

import belteVio.FISTobj;

/**
 * Decompresses the bytes it pulls from its source.
 */
public interface FISTdecompressor extends FISTobj
	{
	public void	setSource(FISTdecompSource source);

	// next decompressed byte, -1 at the end
	public int	readC();

	// read no more than n compressed bytes ahead (1 for inline images)
	public void	setMaxInputSize(int n);
	}
