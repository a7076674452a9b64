/*
 * Byte-stream contract: set a sink, feed single bytes or slices, then flush so any pending
 * compressed output reaches the sink.
 */
package belteVio.compress;

/**
 * stream
 */
public interface FISTcompressor {


	public void setSink(FISTcompressorSink sink);



	public void compressC(int value);



	public void compressBytes(byte[] buf, int offset, int length);



	public void flushCompressor();




	

	
}
