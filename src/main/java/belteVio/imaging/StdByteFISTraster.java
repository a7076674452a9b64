/*
 * Holds 8-bit pixels in a byte array that can be shared with a caller, with pixel (x, y) at
 * itsOffset + y * itsLineIncr + x. Single pixels are converted to and from 16-bit colours through
 * FISTrasterUtils. Blocks leave through getPixels as the shared array itself, and arrive through
 * setPixels via setBlock.
 */
package belteVio.imaging;

/**
 * A raster of one byte per pixel: 8-bit gray for FORMAT_GRAY (the top byte of the 16-bit value).
 */
public class StdByteFISTraster extends BaseStdFISTraster implements ByteFISTraster, ByteFISTrasterDest {

	private byte[] itsBuf;

	private int itsOffset;

	private int itsLineIncr;

	public StdByteFISTraster(int format, int w, int h) {
		// Allocates a fresh array of tightly packed rows: the line increment equals the width, and
		// pixel (0, 0) is at offset 0.
		this(format, w, h, new byte[w * h], 0, w);
	}

	/** Shares buf: pixel (x, y) is buf[offset + y * lineIncr + x]. */
	public StdByteFISTraster(int format, int w, int h, byte[] buf, int offset, int lineIncr) {
		super(format, w, h);
		itsBuf = buf;
		itsOffset = offset;
		itsLineIncr = lineIncr;
	}

	public byte[] getByteBuffer() {
		return itsBuf;
	}

	public int getByteBufferOffset() {
		return itsOffset;
	}

	public int getByteBufferLineIncr() {
		return itsLineIncr;
	}

	public int getColor(int x, int y) {
		return FISTrasterUtils.toColor(FISTrasterOp.TYPE_BYTE, getFormat(), itsBuf[itsOffset + y * itsLineIncr + x]);
	}

	protected void putColor(int x, int y, int color) {
		itsBuf[itsOffset + y * itsLineIncr + x] = (byte) FISTrasterUtils.fromColor(FISTrasterOp.TYPE_BYTE, getFormat(), color);
	}

	public int getPixels(int x, int y, int width, int height, ByteFISTrasterDest dest, int destX, int destY) {
		int[] c = clipRect(x, y, width, height);
		if (c == null) {
			return 0;
		}
		// Passes the clipped rectangle c and the buffer offset of its top-left pixel. The dest
		// position moves by the amount cut off, e.g. x = -2 clipped to c[0] = 0 lands at destX +
		// 2. The returned value is the number of rows sent.
		dest.setPixels(destX + c[0] - x, destY + c[1] - y, c[2], c[3], itsBuf, itsOffset + c[1] * itsLineIncr + c[0],
				itsLineIncr);
		return c[3];
	}

	public void setPixels(int x, int y, int width, int height, byte[] buf, int offset, int lineIncr) {
		setBlock(x, y, width, height, buf, offset, lineIncr, itsBuf, itsOffset, itsLineIncr);
	}

	public ByteFISTraster getDestByteRaster() {
		return this;
	}
}
