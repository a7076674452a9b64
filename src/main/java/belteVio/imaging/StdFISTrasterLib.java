package belteVio.imaging;

/**
 * The plain Java raster library (see FISTrasterLib).
 */
public class StdFISTrasterLib implements FISTrasterLib {

	/**
	 * True when mask pixel (x, y) of a srcW x srcH mask is set; no mask sets every pixel.
	 */
	private static boolean inMask(byte[] srcBytes, int[] srcInts, int srcOffset, int srcW, int srcH, int x, int y) {
		if (srcBytes == null && srcInts == null) {
			return true;
		}
		if (x < 0 || y < 0 || x >= srcW || y >= srcH) {
			return false;
		}
		if (srcBytes != null) {
			return srcBytes[srcOffset + y * srcW + x] != 0;
		}
		return ((srcInts[srcOffset + y * ((srcW + 31) >> 5) + (x >> 5)] >>> (31 - (x & 31))) & 1) != 0;
	}

	/**
	 * Walks the block; returns, for each pixel to copy, its buf and dst indexes packed in the
	 * two arrays, and their count.
	 */
	private static int walk(byte[] srcBytes, int[] srcInts, int srcOffset, int srcX, int srcY, int srcW, int srcH,
			int bufOffset, int bufLineIncr, int copyW, int copyH, int bufX, int bufY, int dstOffset, int dstLineIncr,
			int dstW, int dstH, int dstX, int dstY, int[] from, int[] to) {
		int n = 0;
		for (int j = 0; j < copyH; j++) {
			int dy = dstY + j;
			for (int i = 0; i < copyW && dy >= 0 && dy < dstH; i++) {
				int dx = dstX + i;
				if (dx >= 0 && dx < dstW && inMask(srcBytes, srcInts, srcOffset, srcW, srcH, srcX + i, srcY + j)) {
					from[n] = bufOffset + (j - bufY) * bufLineIncr + (i - bufX);
					to[n++] = dstOffset + dy * dstLineIncr + dx;
				}
			}
		}
		return n;
	}

	public int runByteBlt(byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX, int srcY,
			int srcW, int srcH, byte[] buf, int bufOffset, int bufLineIncr, int copyW, int copyH, int bufX, int bufY,
			byte[] dst, int dstOffset, int dstLineIncr, int dstW, int dstH, int dstX, int dstY, Object extra) {
		int[] from = new int[Math.max(0, copyW * copyH)];
		int[] to = new int[from.length];
		int n = walk(srcBytes, srcInts, srcOffset, srcX, srcY, srcW, srcH, bufOffset, bufLineIncr, copyW, copyH, bufX,
				bufY, dstOffset, dstLineIncr, dstW, dstH, dstX, dstY, from, to);
		for (int k = 0; k < n; k++) {
			dst[to[k]] = buf[from[k]];
		}
		return n;
	}

	public int runIntBlt(byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX, int srcY,
			int srcW, int srcH, int[] buf, int bufOffset, int bufLineIncr, int copyW, int copyH, int bufX, int bufY,
			int[] dst, int dstOffset, int dstLineIncr, int dstW, int dstH, int dstX, int dstY, Object extra) {
		int[] from = new int[Math.max(0, copyW * copyH)];
		int[] to = new int[from.length];
		int n = walk(srcBytes, srcInts, srcOffset, srcX, srcY, srcW, srcH, bufOffset, bufLineIncr, copyW, copyH, bufX,
				bufY, dstOffset, dstLineIncr, dstW, dstH, dstX, dstY, from, to);
		for (int k = 0; k < n; k++) {
			dst[to[k]] = buf[from[k]];
		}
		return n;
	}

	public int runShortBlt(byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX, int srcY,
			int srcW, int srcH, short[] buf, int bufOffset, int bufLineIncr, int copyW, int copyH, int bufX, int bufY,
			short[] dst, int dstOffset, int dstLineIncr, int dstW, int dstH, int dstX, int dstY, Object extra) {
		int[] from = new int[Math.max(0, copyW * copyH)];
		int[] to = new int[from.length];
		int n = walk(srcBytes, srcInts, srcOffset, srcX, srcY, srcW, srcH, bufOffset, bufLineIncr, copyW, copyH, bufX,
				bufY, dstOffset, dstLineIncr, dstW, dstH, dstX, dstY, from, to);
		for (int k = 0; k < n; k++) {
			dst[to[k]] = buf[from[k]];
		}
		return n;
	}
}
