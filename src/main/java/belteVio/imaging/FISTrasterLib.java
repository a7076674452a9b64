package belteVio.imaging;

/**
 * Masked block copies. The mask is srcBytes (one byte per pixel, nonzero = copy) or, when null,
 * no mask; srcInts and srcTables are reserved and may be null. For each (i, j) of the
 * copyW x copyH block whose mask pixel (srcX + i, srcY + j) is set, dst pixel
 * (dstX + i, dstY + j) gets buf pixel (i - bufX, j - bufY), clipped to dstW x dstH.
 * Returns the number of pixels copied.
 */
public interface FISTrasterLib {

	public int runByteBlt(byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX, int srcY,
			int srcW, int srcH, byte[] buf, int bufOffset, int bufLineIncr, int copyW, int copyH, int bufX, int bufY,
			byte[] dst, int dstOffset, int dstLineIncr, int dstW, int dstH, int dstX, int dstY, Object extra);

	public int runIntBlt(byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX, int srcY,
			int srcW, int srcH, int[] buf, int bufOffset, int bufLineIncr, int copyW, int copyH, int bufX, int bufY,
			int[] dst, int dstOffset, int dstLineIncr, int dstW, int dstH, int dstX, int dstY, Object extra);

	public int runShortBlt(byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX, int srcY,
			int srcW, int srcH, short[] buf, int bufOffset, int bufLineIncr, int copyW, int copyH, int bufX, int bufY,
			short[] dst, int dstOffset, int dstLineIncr, int dstW, int dstH, int dstX, int dstY, Object extra);
}
