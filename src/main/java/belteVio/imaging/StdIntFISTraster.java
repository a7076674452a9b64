/*
 * A raster of one int per pixel over an array that may be shared. Pixels are addressed by an
 * offset and a line increment, so the raster can view part of a larger buffer. Block reads hand
 * the clipped area to the destination's setPixels, and block writes go through setBlock.
 */
package belteVio.imaging;

/**
 * A raster of one int per pixel holding colours as they are (RGB 0xRRGGBB for the display).
 */
public class StdIntFISTraster extends BaseStdFISTraster implements IntFISTraster, IntFISTrasterDest {

	private int[] itsBuf;

	private int itsOffset;

	private int itsLineIncr;

	public StdIntFISTraster(int format, int w, int h) {
		// A fresh buffer with no padding: the line increment equals the width.
		this(format, w, h, new int[w * h], 0, w);
	}

	/** Shares buf: pixel (x, y) is buf[offset + y * lineIncr + x]. */
	public StdIntFISTraster(int format, int w, int h, int[] buf, int offset, int lineIncr) {
		super(format, w, h);
		itsBuf = buf;
		itsOffset = offset;
		itsLineIncr = lineIncr;
	}

	public int[] getIntBuffer() {
		return itsBuf;
	}

	public int getIntBufferOffset() {
		return itsOffset;
	}

	public int getIntBufferLineIncr() {
		return itsLineIncr;
	}

	public int getColor(int x, int y) {
		return itsBuf[itsOffset + y * itsLineIncr + x];
	}

	protected void putColor(int x, int y, int color) {
		itsBuf[itsOffset + y * itsLineIncr + x] = color;
	}

	public int getPixels(int x, int y, int width, int height, IntFISTrasterDest dest, int destX, int destY) {
		int[] c = clipRect(x, y, width, height);
		if (c == null) {
			return 0;
		}
		// The source start is the clipped corner in the buffer. The destination moves by as much
		// as clipping moved x and y, so x -2 clipped to c[0] 0 shifts destX by 2. The clipped row
		// count is returned.
		dest.setPixels(destX + c[0] - x, destY + c[1] - y, c[2], c[3], itsBuf, itsOffset + c[1] * itsLineIncr + c[0],
				itsLineIncr);
		return c[3];
	}

	public void setPixels(int x, int y, int width, int height, int[] buf, int offset, int lineIncr) {
		setBlock(x, y, width, height, buf, offset, lineIncr, itsBuf, itsOffset, itsLineIncr);
	}

	public IntFISTraster getDestIntRaster() {
		return this;
	}
}
