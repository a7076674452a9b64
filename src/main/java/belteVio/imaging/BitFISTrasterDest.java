package belteVio.imaging;

/**
 * Receives blocks of bits.
 */
public interface BitFISTrasterDest extends FISTrasterDest {

	/**
	 * Writes the block whose bit (i, j) is bit (bitX + i) of the row starting at
	 * bits[offset + j * lineIncr], most significant bit first, at (x + i, y + j).
	 */
	public void setBits(int x, int y, int width, int height, byte[] bits, int offset, int lineIncr, int bitX);
}
