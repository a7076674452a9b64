package belteVio.imaging;

import java.lang.reflect.Array;

/**
 * Base of the standard rasters: a pixel store read and written as colours of the raster's
 * format. Writes through FISTrasterWriter and non-plain block writes honour the pixel image,
 * pattern mask, pixel function and composite settings, in that order; clearing writes white.
 */
public abstract class BaseStdFISTraster extends BaseExtFISTraster implements FISTrasterWriter {

	protected BaseStdFISTraster(int format, int w, int h) {
		super(format, w, h);
	}

	/** The colour of pixel (x, y), which must lie inside. */
	public abstract int getColor(int x, int y);

	/** Stores the colour at (x, y), which must lie inside, as it is. */
	protected abstract void putColor(int x, int y, int color);

	/** White in the raster's format. */
	protected int getClearColor() {
		return FISTimagingUtils.convertColor(FISTraster.FORMAT_RGB, 0xFFFFFF, getFormat());
	}

	/** True when writes store colours as they are. */
	protected boolean isPlain() {
		return !hasPixImage() && !hasPattern() && getPixFunc() == null && !shouldComposite();
	}

	/**
	 * Writes a colour at (x, y), inside, through the settings.
	 */
	protected void writeColor(int x, int y, int color) {
		FISTraster img = getPixImage();
		if (img != null && img.getWidth() > 0 && img.getHeight() > 0) {
			int u = (x - getPixImageDx()) % img.getWidth();
			int v = (y - getPixImageDy()) % img.getHeight();
			color = FISTimagingUtils.convertColor(img.getFormat(),
					FISTrasterUtils.getColor(img, u < 0 ? u + img.getWidth() : u, v < 0 ? v + img.getHeight() : v),
					getFormat());
		}
		int[] pat = getPatternMask();
		if (pat != null && pat.length > 0 && (pat[y % pat.length] & (0x80 >> (x & 7))) == 0) {
			return;
		}
		FISTpixelFunc func = getPixFunc();
		if (func != null) {
			color = func.getPixel(x, y, color);
		}
		if (shouldComposite()) {
			color = composite(getFormat(), getCompositeMode(), getColor(x, y), color, getCompositeOpacityQ16());
		}
		putColor(x, y, color);
	}

	/**
	 * The colour that results from writing color over old in the mode (FISTgraphicDest.MODE_*)
	 * at the opacity: multiply, invert (the old colour turned over), darken (the darker),
	 * lighten (the lighter), else the new colour; channels of 8 bits (gray: 16).
	 */
	public static int composite(int format, int mode, int old, int color, int opacityQ16) {
		if (format == FISTraster.FORMAT_GRAY) {
			return blend(mode, old & 0xFFFF, color & 0xFFFF, 0xFFFF, opacityQ16);
		}
		int o = FISTimagingUtils.convertColor(format, old, FISTraster.FORMAT_RGB);
		int n = FISTimagingUtils.convertColor(format, color, FISTraster.FORMAT_RGB);
		int r = 0;
		for (int shift = 16; shift >= 0; shift -= 8) {
			r |= blend(mode, (o >> shift) & 0xFF, (n >> shift) & 0xFF, 0xFF, opacityQ16) << shift;
		}
		return FISTimagingUtils.convertColor(FISTraster.FORMAT_RGB, r, format);
	}

	private static int blend(int mode, int o, int n, int max, int opacityQ16) {
		int r;
		switch (mode) {
		case FISTgraphicDest.MODE_MULTIPLY:
			r = (int) ((long) o * n / max);
			break;
		case FISTgraphicDest.MODE_INVERT:
			r = max - o;
			break;
		case FISTgraphicDest.MODE_DARKEN:
			r = Math.min(o, n);
			break;
		case FISTgraphicDest.MODE_LIGHTEN:
			r = Math.max(o, n);
			break;
		default:
			r = n;
			break;
		}
		if (opacityQ16 < 65536) {
			r = o + (int) (((long) (r - o) * opacityQ16) >> 16);
		}
		return r;
	}

	/**
	 * The rectangle clipped to the raster as {x, y, w, h}, or null when nothing is left.
	 */
	protected int[] clipRect(int x, int y, int w, int h) {
		int x1 = Math.min(x + w, getWidth());
		int y1 = Math.min(y + h, getHeight());
		x = Math.max(x, 0);
		y = Math.max(y, 0);
		if (x1 <= x || y1 <= y) {
			return null;
		}
		return new int[] { x, y, x1 - x, y1 - y };
	}

	/**
	 * Writes the block of buf at (x, y), clipped, into store (an array of the same element type
	 * laid out by storeOffset and storeLineIncr): rows copied when plain, else each pixel through
	 * the settings.
	 */
	protected void setBlock(int x, int y, int width, int height, Object buf, int offset, int lineIncr, Object store,
			int storeOffset, int storeLineIncr) {
		int[] c = clipRect(x, y, width, height);
		if (c == null) {
			return;
		}
		offset += (c[1] - y) * lineIncr + c[0] - x;
		boolean plain = isPlain();
		int type = FISTrasterUtils.getType(this);
		for (int j = 0; j < c[3]; j++) {
			if (plain) {
				System.arraycopy(buf, offset + j * lineIncr, store, storeOffset + (c[1] + j) * storeLineIncr + c[0], c[2]);
			} else {
				for (int i = 0; i < c[2]; i++) {
					writeColor(c[0] + i, c[1] + j,
							FISTrasterUtils.toColor(type, getFormat(), Array.getInt(buf, offset + j * lineIncr + i)));
				}
			}
		}
	}

	private void fill(int x, int y, int w, int h, int color, boolean write) {
		int[] c = clipRect(x, y, w, h);
		if (c == null) {
			return;
		}
		for (int j = c[1]; j < c[1] + c[3]; j++) {
			for (int i = c[0]; i < c[0] + c[2]; i++) {
				if (write) {
					writeColor(i, j, color);
				} else {
					putColor(i, j, color);
				}
			}
		}
	}

	private void fillAround(int x, int y, int w, int h, int color, boolean write) {
		for (int j = 0; j < getHeight(); j++) {
			for (int i = 0; i < getWidth(); i++) {
				if (i < x || j < y || i >= x + w || j >= y + h) {
					if (write) {
						writeColor(i, j, color);
					} else {
						putColor(i, j, color);
					}
				}
			}
		}
	}

	public void clearPixel(int x, int y) {
		fill(x, y, 1, 1, getClearColor(), false);
	}

	public void setPixel(int x, int y, int color) {
		fill(x, y, 1, 1, color, true);
	}

	public void clearPixels(int x, int y, int width, int height) {
		fill(x, y, width, height, getClearColor(), false);
	}

	public void setPixels(int x, int y, int width, int height, int color) {
		fill(x, y, width, height, color, true);
	}

	public void clearPixelsAround(int x, int y, int width, int height) {
		fillAround(x, y, width, height, getClearColor(), false);
	}

	public void setPixelsAround(int x, int y, int width, int height, int color) {
		fillAround(x, y, width, height, color, true);
	}
}
