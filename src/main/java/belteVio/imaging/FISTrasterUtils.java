package belteVio.imaging;

/**
 * Raster helpers: dests, converters, pixel values and colours, whole-raster copies.
 */
public final class FISTrasterUtils {

	private FISTrasterUtils() {
	}

	/** The dest writing into r: r itself when it is one, else null. */
	public static ByteFISTrasterDest getByteDest(ByteFISTraster r) {
		return (r instanceof ByteFISTrasterDest) ? (ByteFISTrasterDest) r : null;
	}

	public static IntFISTrasterDest getIntDest(IntFISTraster r) {
		return (r instanceof IntFISTrasterDest) ? (IntFISTrasterDest) r : null;
	}

	public static ShortFISTrasterDest getShortDest(ShortFISTraster r) {
		return (r instanceof ShortFISTrasterDest) ? (ShortFISTrasterDest) r : null;
	}

	/**
	 * An op dest converting source pixels (format flags[0], else defaultFormat) into dest, written
	 * as opType in defaultFormat.
	 */
	public static FISTrasterOpDest newRasterConverter(int opType, int srcType, FISTrasterDest dest, int defaultFormat,
			int[] flags) {
		int srcFormat = (flags != null && flags.length > 0) ? flags[0] : defaultFormat;
		return new StdFISTrasterConverter(srcFormat, dest, opType, defaultFormat, 0, 0, 0);
	}

	/** The FISTrasterOp.TYPE_* of r, or 0. */
	public static int getType(FISTraster r) {
		if (r instanceof BitFISTraster) {
			return FISTrasterOp.TYPE_BIT;
		}
		if (r instanceof ByteFISTraster) {
			return FISTrasterOp.TYPE_BYTE;
		}
		if (r instanceof ShortFISTraster) {
			return FISTrasterOp.TYPE_SHORT;
		}
		if (r instanceof IntFISTraster) {
			return FISTrasterOp.TYPE_INT;
		}
		return 0;
	}

	/** A new standard raster of the type (int when unknown). */
	public static BaseStdFISTraster newRaster(int type, int format, int w, int h) {
		switch (type) {
		case FISTrasterOp.TYPE_BIT:
			return new StdBitFISTraster(w, h);
		case FISTrasterOp.TYPE_BYTE:
			return new StdByteFISTraster(format, w, h);
		case FISTrasterOp.TYPE_SHORT:
			return new StdShortFISTraster(format, w, h);
		default:
			return new StdIntFISTraster(format, w, h);
		}
	}

	/** The colour of a stored value: a bit is gray (1 = black), a gray byte is widened. */
	public static int toColor(int type, int format, int value) {
		switch (type) {
		case FISTrasterOp.TYPE_BIT:
			return value != 0 ? 0 : 0xFFFF;
		case FISTrasterOp.TYPE_BYTE:
			return format == FISTraster.FORMAT_GRAY ? (value & 0xFF) * 257 : value & 0xFF;
		case FISTrasterOp.TYPE_SHORT:
			return value & 0xFFFF;
		default:
			return value;
		}
	}

	/** The stored value of a colour, the inverse of toColor. */
	public static int fromColor(int type, int format, int color) {
		switch (type) {
		case FISTrasterOp.TYPE_BIT:
			return (FISTimagingUtils.convertColor(format, color, FISTraster.FORMAT_GRAY) & 0xFFFF) < 0x8000 ? 1 : 0;
		case FISTrasterOp.TYPE_BYTE:
			return format == FISTraster.FORMAT_GRAY ? (color >> 8) & 0xFF : color & 0xFF;
		case FISTrasterOp.TYPE_SHORT:
			return color & 0xFFFF;
		default:
			return color;
		}
	}

	/**
	 * The colour (in r's format) of pixel (x, y), which must lie inside r; 0 for a raster that
	 * shares no pixels (all but the standard rasters).
	 */
	public static int getColor(FISTraster r, int x, int y) {
		return (r instanceof BaseStdFISTraster) ? ((BaseStdFISTraster) r).getColor(x, y) : 0;
	}

	/**
	 * Pushes the rectangle of src into dest at (destX, destY) through src's getPixels or getBits.
	 */
	public static int pushPixels(FISTraster src, int x, int y, int w, int h, FISTrasterOpDest dest, int destX,
			int destY) {
		if (src instanceof BitFISTraster) {
			return ((BitFISTraster) src).getBits(x, y, w, h, dest, destX, destY);
		}
		if (src instanceof ByteFISTraster) {
			return ((ByteFISTraster) src).getPixels(x, y, w, h, dest, destX, destY);
		}
		if (src instanceof ShortFISTraster) {
			return ((ShortFISTraster) src).getPixels(x, y, w, h, dest, destX, destY);
		}
		if (src instanceof IntFISTraster) {
			return ((IntFISTraster) src).getPixels(x, y, w, h, dest, destX, destY);
		}
		return 0;
	}

	/**
	 * Writes src into dst with src pixel (u, v) at dst (u + ox, v + oy), converting colours and
	 * clipping to both rasters. dst must be a raster dest, else nothing is written.
	 */
	public static void copyRaster(FISTraster src, FISTraster dst, int ox, int oy) {
		if (!(dst instanceof FISTrasterDest)) {
			return;
		}
		int u0 = Math.max(0, -ox);
		int v0 = Math.max(0, -oy);
		int u1 = Math.min(src.getWidth(), dst.getWidth() - ox);
		int v1 = Math.min(src.getHeight(), dst.getHeight() - oy);
		if (u1 <= u0 || v1 <= v0) {
			return;
		}
		int type = getType(dst);
		if (type == getType(src) && src.getFormat() == dst.getFormat() && src != dst) {
			// same kind: whole rows through src's getPixels
			if (dst instanceof IntFISTrasterDest && src instanceof IntFISTraster) {
				((IntFISTraster) src).getPixels(u0, v0, u1 - u0, v1 - v0, (IntFISTrasterDest) dst, u0 + ox, v0 + oy);
				return;
			}
			if (dst instanceof ByteFISTrasterDest && src instanceof ByteFISTraster) {
				((ByteFISTraster) src).getPixels(u0, v0, u1 - u0, v1 - v0, (ByteFISTrasterDest) dst, u0 + ox, v0 + oy);
				return;
			}
			if (dst instanceof ShortFISTrasterDest && src instanceof ShortFISTraster) {
				((ShortFISTraster) src).getPixels(u0, v0, u1 - u0, v1 - v0, (ShortFISTrasterDest) dst, u0 + ox,
						v0 + oy);
				return;
			}
		}
		StdFISTrasterConverter conv = new StdFISTrasterConverter(src.getFormat(), (FISTrasterDest) dst, type,
				dst.getFormat(), 0, 0, 0);
		for (int v = v0; v < v1; v++) {
			for (int u = u0; u < u1; u++) {
				conv.putColor(u + ox, v + oy, getColor(src, u, v));
			}
		}
	}
}
