/*
 * A raster of one unsigned 16-bit value per pixel over a shared or owned short array, addressed by
 * an offset and a line increment. Block reads pass the clipped area to a destination's setPixels,
 * and block writes go through setBlock.
 */
package belteVio.imaging;

/**
 * A raster of one short per pixel: 16-bit gray (or another 16-bit value) as it is.
 */
public class StdShortFISTraster extends BaseStdFISTraster implements ShortFISTraster, ShortFISTrasterDest {

	private short[] itsBuf;

	private int itsOffset;

	private int itsLineIncr;

	public StdShortFISTraster(int format, int w, int h) {
		this(format, w, h, new short[w * h], 0, w);
	}

	/** Shares buf: pixel (x, y) is buf[offset + y * lineIncr + x]. */
	public StdShortFISTraster(int format, int w, int h, short[] buf, int offset, int lineIncr) {
		super(format, w, h);
		itsBuf = buf;
		itsOffset = offset;
		itsLineIncr = lineIncr;
	}

	public short[] getShortBuffer() {
		return itsBuf;
	}

	public int getShortBufferOffset() {
		return itsOffset;
	}

	public int getShortBufferLineIncr() {
		return itsLineIncr;
	}

	public int getColor(int x, int y) {
		// The mask reads the short as unsigned 0..65535, so a stored -1 comes back as 65535.
		return itsBuf[itsOffset + y * itsLineIncr + x] & 0xFFFF;
	}

	protected void putColor(int x, int y, int color) {
		// The cast keeps only the low 16 bits, so 65535 is stored as -1.
		itsBuf[itsOffset + y * itsLineIncr + x] = (short) color;
	}

	public int getPixels(int x, int y, int width, int height, ShortFISTrasterDest dest, int destX, int destY) {
		int[] c = clipRect(x, y, width, height);
		if (c == null) {
			return 0;
		}
		// As in the int raster, the destination shifts by as far as clipping moved the corner, and
		// the clipped row count is returned.
		dest.setPixels(destX + c[0] - x, destY + c[1] - y, c[2], c[3], itsBuf, itsOffset + c[1] * itsLineIncr + c[0],
				itsLineIncr);
		return c[3];
	}

	public void setPixels(int x, int y, int width, int height, short[] buf, int offset, int lineIncr) {
		setBlock(x, y, width, height, buf, offset, lineIncr, itsBuf, itsOffset, itsLineIncr);
	}

	public ShortFISTraster getDestShortRaster() {
		return this;
	}
}
