package belteVio.imaging;

/**
 * A raster of packed bits, 1 = black, most significant bit first, FORMAT_GRAY. getBit is false
 * outside the raster. With composite mode 1 (multiply) incoming set bits are ORed in.
 */
public class StdBitFISTraster extends BaseStdFISTraster implements BitFISTraster, BitFISTrasterDest {

	private byte[] itsBits;

	private int itsLineIncr;

	public StdBitFISTraster(int w, int h) {
		super(FISTraster.FORMAT_GRAY, w, h);
		itsLineIncr = (w + 7) >> 3;
		itsBits = new byte[itsLineIncr * Math.max(h, 0)];
	}

	/**
	 * For the fast JBIG2 path. getBit checks its bounds, so no margin is kept: the raster is the
	 * same as StdBitFISTraster(w, h) and starts all 0.
	 */
	public StdBitFISTraster(int w, int h, int margin, int fill) {
		this(w, h);
	}

	public boolean getBit(int x, int y) {
		if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
			return false;
		}
		return ((itsBits[y * itsLineIncr + (x >> 3)] >> (7 - (x & 7))) & 1) != 0;
	}

	public void setBit(int x, int y, boolean bit) {
		if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
			return;
		}
		int i = y * itsLineIncr + (x >> 3);
		if (bit) {
			itsBits[i] |= (byte) (0x80 >> (x & 7));
		} else {
			itsBits[i] &= (byte) ~(0x80 >> (x & 7));
		}
	}

	/**
	 * The JBIG2 generic template 0 context at (x, y) with the default AT pixels (3,-1), (-3,-1),
	 * (2,-2), (-2,-2): bits 0-3 (x-1..x-4, y), 4-10 (x+3..x-3, y-1), 11-15 (x+2..x-2, y-2).
	 */
	public int getJbig2CONTEXT(int x, int y) {
		int ctx = 0;
		for (int i = 1; i <= 4; i++) {
			if (getBit(x - i, y)) {
				ctx |= 1 << (i - 1);
			}
		}
		for (int i = 0; i < 7; i++) {
			if (getBit(x + 3 - i, y - 1)) {
				ctx |= 0x10 << i;
			}
		}
		for (int i = 0; i < 5; i++) {
			if (getBit(x + 2 - i, y - 2)) {
				ctx |= 0x800 << i;
			}
		}
		return ctx;
	}

	public int getColor(int x, int y) {
		return getBit(x, y) ? 0 : 0xFFFF;
	}

	protected void putColor(int x, int y, int color) {
		setBit(x, y, FISTrasterUtils.fromColor(FISTrasterOp.TYPE_BIT, getFormat(), color) != 0);
	}

	public int getBits(int x, int y, int width, int height, BitFISTrasterDest dest, int destX, int destY) {
		int[] c = clipRect(x, y, width, height);
		if (c == null) {
			return 0;
		}
		dest.setBits(destX + c[0] - x, destY + c[1] - y, c[2], c[3], itsBits, c[1] * itsLineIncr, itsLineIncr, c[0]);
		return c[3];
	}

	/**
	 * Writes the bits: copied when plain, ORed in for composite mode 1 at full opacity, else
	 * through the settings.
	 */
	public void setBits(int x, int y, int width, int height, byte[] bits, int offset, int lineIncr, int bitX) {
		int[] c = clipRect(x, y, width, height);
		if (c == null) {
			return;
		}
		offset += (c[1] - y) * lineIncr;
		bitX += c[0] - x;
		boolean plain = isPlain();
		boolean or = !plain && getCompositeMode() == 1 && getCompositeOpacityQ16() >= 65536 && !hasPixImage()
				&& !hasPattern() && getPixFunc() == null;
		for (int j = 0; j < c[3]; j++) {
			for (int i = 0; i < c[2]; i++) {
				int b = bitX + i;
				boolean bit = ((bits[offset + j * lineIncr + (b >> 3)] >> (7 - (b & 7))) & 1) != 0;
				if (plain) {
					setBit(c[0] + i, c[1] + j, bit);
				} else if (or) {
					if (bit) {
						setBit(c[0] + i, c[1] + j, true);
					}
				} else {
					writeColor(c[0] + i, c[1] + j, bit ? 0 : 0xFFFF);
				}
			}
		}
	}
}
