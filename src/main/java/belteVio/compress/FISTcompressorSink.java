package belteVio.compress;

/**
 * particolare stream, per separare i dati da comprimere dai dati che lo sono gia'
 */
public interface FISTcompressorSink {

	
	
	/**
	 * Receives one already compressed byte in the low 8 bits of value.
	 */
	public void writeCompressedC(int value);


	
	public void writeCompressedBytes(byte[] buf, int offset, int length);

	
	

	
}
