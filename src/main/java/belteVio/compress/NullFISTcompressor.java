/*
 * Passes each slice to the sink's writeCompressedBytes unchanged, so the output equals the input.
 */
package belteVio.compress;

/**
 * standard (no compression) implementation
 */
public class NullFISTcompressor extends BaseFISTcompressor {

	
	
	
	
	protected void compress(byte[] buf, int offset, int length) {

		itsSink.writeCompressedBytes(buf, offset, length);
	}
	


	
}
