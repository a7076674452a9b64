/*
 * Routes the FISTcompressor calls to one compress(buf, offset, length) hook that subclasses
 * override. Subclasses write their results to itsSink, so setSink has to come before any data.
 */
package belteVio.compress;

/**
 * base implementation, subclasses override compress
 */
public class BaseFISTcompressor implements FISTcompressor {

	/**
	 * Reused by every compressC call, so only the low eight bits of the value are passed on.
	 */
	private byte[] its1B=new byte[1];
	
	protected FISTcompressorSink itsSink=null;


	protected BaseFISTcompressor() {	
	}

	
	
	
	protected void compress(byte[] buf, int offset, int length) {
		// puro virtuale, nessuna implementazione
	}

	
	
	public void setSink(FISTcompressorSink sink) {
		this.itsSink=sink;
	}

	
	
	public void compressC(int value) {
		its1B[0]=(byte)value;
		compress(its1B, 0, 1);
	}

	
	
	public void compressBytes(byte[] buf, int offset, int length) {
		compress(buf, offset, length);
	}



	/**
	 * Nothing is buffered here; subclasses that hold pending output override this.
	 */
	public void flushCompressor() {
	}

}
