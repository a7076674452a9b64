package belteVio.imaging;

/**
 * The op dest of the raster ops: it takes pixels of any kind in the source format, turns their
 * positions by 0, 90, 180 or 270 degrees clockwise within a source of srcW x srcH, converts
 * their colours to the dest format and writes them pixel by pixel into the dest (as dstType).
 */
public class StdFISTrasterConverter implements FISTrasterOpDest {

	private static final byte[] BLACK_BIT = { (byte) 0x80 };

	private static final byte[] WHITE_BIT = { 0 };

	private int itsSrcFormat;

	private FISTrasterDest itsDest;

	private int itsDstType;

	private int itsDstFormat;

	private int itsRot;

	private int itsSrcW;

	private int itsSrcH;

	private int[] itsInt = new int[1];

	private short[] itsShort = new short[1];

	private byte[] itsByte = new byte[1];

	/** The dest when it is a standard raster of the dest format, written directly. */
	private BaseStdFISTraster itsStd;

	/** True when itsStd stores colours as they are (checked once, when made). */
	private boolean itsStdPlain;

	public StdFISTrasterConverter(int srcFormat, FISTrasterDest dest, int dstType, int dstFormat, int rot, int srcW,
			int srcH) {
		itsSrcFormat = srcFormat;
		itsDest = dest;
		itsDstType = dstType;
		itsDstFormat = dstFormat;
		itsRot = rot;
		itsSrcW = srcW;
		itsSrcH = srcH;
		if (dest instanceof BaseStdFISTraster && ((BaseStdFISTraster) dest).getFormat() == dstFormat) {
			itsStd = (BaseStdFISTraster) dest;
			itsStdPlain = itsStd.isPlain();
		}
	}

	/**
	 * Writes one source pixel of colour color (source format) at source position (x, y).
	 */
	public void putColor(int x, int y, int color) {
		int px = x;
		int py = y;
		switch (itsRot) {
		case 90:
			px = itsSrcH - 1 - y;
			py = x;
			break;
		case 180:
			px = itsSrcW - 1 - x;
			py = itsSrcH - 1 - y;
			break;
		case 270:
			px = y;
			py = itsSrcW - 1 - x;
			break;
		}
		int c = FISTimagingUtils.convertColor(itsSrcFormat, color, itsDstFormat);
		if (itsStd != null) {
			if (px >= 0 && py >= 0 && px < itsStd.getWidth() && py < itsStd.getHeight()) {
				if (itsStdPlain) {
					itsStd.putColor(px, py, c);
				} else {
					itsStd.writeColor(px, py, c);
				}
			}
			return;
		}
		int v = FISTrasterUtils.fromColor(itsDstType, itsDstFormat, c);
		switch (itsDstType) {
		case FISTrasterOp.TYPE_BIT:
			((BitFISTrasterDest) itsDest).setBits(px, py, 1, 1, v != 0 ? BLACK_BIT : WHITE_BIT, 0, 1, 0);
			break;
		case FISTrasterOp.TYPE_BYTE:
			itsByte[0] = (byte) v;
			((ByteFISTrasterDest) itsDest).setPixels(px, py, 1, 1, itsByte, 0, 1);
			break;
		case FISTrasterOp.TYPE_SHORT:
			itsShort[0] = (short) v;
			((ShortFISTrasterDest) itsDest).setPixels(px, py, 1, 1, itsShort, 0, 1);
			break;
		default:
			itsInt[0] = v;
			((IntFISTrasterDest) itsDest).setPixels(px, py, 1, 1, itsInt, 0, 1);
			break;
		}
	}

	public void setPixels(int x, int y, int width, int height, byte[] buf, int offset, int lineIncr) {
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				putColor(x + i, y + j,
						FISTrasterUtils.toColor(FISTrasterOp.TYPE_BYTE, itsSrcFormat, buf[offset + j * lineIncr + i]));
			}
		}
	}

	public void setPixels(int x, int y, int width, int height, short[] buf, int offset, int lineIncr) {
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				putColor(x + i, y + j, buf[offset + j * lineIncr + i] & 0xFFFF);
			}
		}
	}

	public void setPixels(int x, int y, int width, int height, int[] buf, int offset, int lineIncr) {
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				putColor(x + i, y + j, buf[offset + j * lineIncr + i]);
			}
		}
	}

	public void setBits(int x, int y, int width, int height, byte[] bits, int offset, int lineIncr, int bitX) {
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				int b = bitX + i;
				putColor(x + i, y + j, FISTrasterUtils.toColor(FISTrasterOp.TYPE_BIT, itsSrcFormat,
						(bits[offset + j * lineIncr + (b >> 3)] >> (7 - (b & 7))) & 1));
			}
		}
	}

	public ByteFISTraster getDestByteRaster() {
		return null;
	}

	public ShortFISTraster getDestShortRaster() {
		return null;
	}

	public IntFISTraster getDestIntRaster() {
		return null;
	}
}
