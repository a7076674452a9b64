/*
 * Deflates input into the zlib format with java.util.zip.Deflater and copies the output to the
 * sink in chunks of at most 512 bytes. After flushCompressor has finished the stream, later
 * compress calls are ignored.
 */
package belteVio.compress;

import java.util.zip.Deflater;

/**
 * implementation compression : ZLIB algorithm
 */
public class ZLibFISTcompressor extends BaseFISTcompressor {

	private Deflater itsDef=new Deflater();

	private byte[] itsBuf = new byte[512];
	
	
	
	
	

	public ZLibFISTcompressor() {
	}




	protected void compress(byte[] buf, int offset, int length) {

		if(itsDef.finished()) return;
		
		if(!itsDef.finished()) {

			itsDef.setInput(buf, offset, length);
			
			// Deflates until the deflater has taken all of this input; some output may stay
			// buffered inside it until finish.
			while(!itsDef.needsInput()) {
				int n=itsDef.deflate(itsBuf, 0, itsBuf.length);
				if(n>0) {
					itsSink.writeCompressedBytes(itsBuf, 0, n);
				}
			}
		}
	}

	
	
	
	public void flushCompressor() {
		
		if(!itsDef.finished()) {
			itsDef.finish();
			// After finish, deflate emits the remaining data and the stream trailer; the loop ends
			// once the deflater reports finished.
			while(!itsDef.finished()) {
	 			int n=itsDef.deflate(itsBuf, 0, itsBuf.length);
				if(n>0) {
					itsSink.writeCompressedBytes(itsBuf, 0, n);
				}
			}
		}
	}

}
