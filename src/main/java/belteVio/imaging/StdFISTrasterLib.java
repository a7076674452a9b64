/*
 * Copies pixels from a source buffer into a destination buffer, one element at a time, for byte,
 * int and short rasters. Each typed entry point passes its arrays to one shared loop as Objects,
 * so both arrays have the same element type. A pixel is skipped when it falls outside the
 * destination. When a byte mask is given, a pixel is also skipped where the mask is zero or
 * outside its srcW by srcH area. The number of pixels copied is returned.
 */
package belteVio.imaging;

/**
 * The plain Java raster library (see FISTrasterLib).
 */
public class StdFISTrasterLib implements FISTrasterLib {

	/**
	 * Copies buf into dst (arrays of one element type) where the mask (srcBytes, else none) is
	 * set and dst has the pixel; returns the count.
	 */
	private static int blt(byte[] srcBytes, int srcOffset, int srcX, int srcY, int srcW, int srcH, Object buf,
			int bufOffset, int bufLineIncr, int copyW, int copyH, int bufX, int bufY, Object dst, int dstOffset,
			int dstLineIncr, int dstW, int dstH, int dstX, int dstY) {
		int n = 0;
		// Rows run over the copy size, and the inner loop's dy test skips a whole row above or
		// below the destination. For example, copyW 3, copyH 2 and dstX -1 copy at most 4 pixels,
		// because column 0 lands at dx -1.
		for (int j = 0; j < copyH; j++) {
			int dy = dstY + j;
			int my = srcY + j;
			for (int i = 0; i < copyW && dy >= 0 && dy < dstH; i++) {
				int dx = dstX + i;
				int mx = srcX + i;
				if (dx >= 0 && dx < dstW && (srcBytes == null
						|| (mx >= 0 && my >= 0 && mx < srcW && my < srcH && srcBytes[srcOffset + my * srcW + mx] != 0))) {
					// The buf cell is shifted back by bufX and bufY. With both at 0 it is
					// buf[bufOffset + j * bufLineIncr + i].
					System.arraycopy(buf, bufOffset + (j - bufY) * bufLineIncr + (i - bufX), dst,
							dstOffset + dy * dstLineIncr + dx, 1);
					n++;
				}
			}
		}
		return n;
	}

	public int runByteBlt(byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX, int srcY,
			int srcW, int srcH, byte[] buf, int bufOffset, int bufLineIncr, int copyW, int copyH, int bufX, int bufY,
			byte[] dst, int dstOffset, int dstLineIncr, int dstW, int dstH, int dstX, int dstY, Object extra) {
		return blt(srcBytes, srcOffset, srcX, srcY, srcW, srcH, buf, bufOffset, bufLineIncr, copyW, copyH, bufX, bufY,
				dst, dstOffset, dstLineIncr, dstW, dstH, dstX, dstY);
	}

	public int runIntBlt(byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX, int srcY,
			int srcW, int srcH, int[] buf, int bufOffset, int bufLineIncr, int copyW, int copyH, int bufX, int bufY,
			int[] dst, int dstOffset, int dstLineIncr, int dstW, int dstH, int dstX, int dstY, Object extra) {
		return blt(srcBytes, srcOffset, srcX, srcY, srcW, srcH, buf, bufOffset, bufLineIncr, copyW, copyH, bufX, bufY,
				dst, dstOffset, dstLineIncr, dstW, dstH, dstX, dstY);
	}

	public int runShortBlt(byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX, int srcY,
			int srcW, int srcH, short[] buf, int bufOffset, int bufLineIncr, int copyW, int copyH, int bufX, int bufY,
			short[] dst, int dstOffset, int dstLineIncr, int dstW, int dstH, int dstX, int dstY, Object extra) {
		return blt(srcBytes, srcOffset, srcX, srcY, srcW, srcH, buf, bufOffset, bufLineIncr, copyW, copyH, bufX, bufY,
				dst, dstOffset, dstLineIncr, dstW, dstH, dstX, dstY);
	}
}
