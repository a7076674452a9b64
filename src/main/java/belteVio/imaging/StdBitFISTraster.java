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
		return rowBits(x - 4, 4, y) | (rowBits(x - 3, 7, y - 1) << 4) | (rowBits(x - 2, 5, y - 2) << 11);
	}

	/**
	 * The n (up to 8) bits of row y from x0 on, x0 the highest; 0 outside the raster (the padding
	 * bits past the width stay 0, since setBit checks its bounds).
	 */
	private int rowBits(int x0, int n, int y) {
		if (y < 0 || y >= getHeight()) {
			return 0;
		}
		int v = 0;
		for (int k = 0; k < 2; k++) {
			int i = (x0 >> 3) + k;
			v = (v << 8) | ((i >= 0 && i < itsLineIncr) ? itsBits[y * itsLineIncr + i] & 0xFF : 0);
		}
		return (v >> (16 - (x0 & 7) - n)) & ((1 << n) - 1);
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
		boolean or = !plain && getCompositeMode() == FISTgraphicDest.MODE_MULTIPLY && getCompositeOpacityQ16() >= 65536
				&& !hasPixImage() && !hasPattern() && getPixFunc() == null;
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
