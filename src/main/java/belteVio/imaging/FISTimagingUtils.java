/*
 * Converts colours between the three known formats by way of RGB, with a direct shortcut from gray
 * to CMYK. The same conversions let a colour be shaded toward black or white one RGB channel at a
 * time.
 */
package belteVio.imaging;

/**
 * Colour helpers. Formats: 1 RGB 0xRRGGBB, 2 gray 0..65535, 4 CMYK 0xCCMMYYKK; any other format
 * passes through unchanged.
 */
public final class FISTimagingUtils {

	private FISTimagingUtils() {
	}

	/**
	 * Converts color from srcFormat to dstFormat.
	 */
	public static int convertColor(int srcFormat, int color, int dstFormat) {
		if (srcFormat == dstFormat || !known(srcFormat) || !known(dstFormat)) {
			return color;
		}
		if (srcFormat == FISTraster.FORMAT_GRAY && dstFormat == FISTraster.FORMAT_CMYK) {
			// Gray maps straight to K alone: gray 0xFFFF gives K 0 (white) and gray 0 gives K 255.
			return 255 - ((color & 0xFFFF) >> 8);
		}
		int rgb = toRGB(srcFormat, color);
		if (dstFormat == FISTraster.FORMAT_RGB) {
			return rgb;
		}
		int r = (rgb >> 16) & 0xFF;
		int g = (rgb >> 8) & 0xFF;
		int b = rgb & 0xFF;
		if (dstFormat == FISTraster.FORMAT_GRAY) {
			// The weights 77, 151 and 28 sum to 256, so white stays 255, and multiplying by 257
			// widens it to 16 bits: 255 * 257 = 65535.
			return ((r * 77 + g * 151 + b * 28) >> 8) * 257;
		}
		// CMYK with full black generation
		int c = 255 - r, m = 255 - g, y = 255 - b;
		int k = Math.min(c, Math.min(m, y));
		// For example, RGB 0x336699 gives c, m, y = 204, 153, 102 and k = 102, so the result is
		// 0x66330066.
		return ((c - k) << 24) | ((m - k) << 16) | ((y - k) << 8) | k;
	}

	private static boolean known(int format) {
		return format == FISTraster.FORMAT_RGB || format == FISTraster.FORMAT_GRAY || format == FISTraster.FORMAT_CMYK;
	}

	private static int toRGB(int format, int color) {
		if (format == FISTraster.FORMAT_GRAY) {
			return ((color & 0xFFFF) >> 8) * 0x010101;
		}
		if (format == FISTraster.FORMAT_CMYK) {
			int k = color & 0xFF;
			// Each ink plus K saturates at 255, so the channel never drops below 0.
			int r = 255 - Math.min(255, ((color >>> 24) & 0xFF) + k);
			int g = 255 - Math.min(255, ((color >> 16) & 0xFF) + k);
			int b = 255 - Math.min(255, ((color >> 8) & 0xFF) + k);
			return (r << 16) | (g << 8) | b;
		}
		return color & 0xFFFFFF;
	}

	/**
	 * Moves color toward black by percent (0..100).
	 */
	public static int darkenColor(int format, int color, int percent) {
		return shade(format, color, percent, 0);
	}

	/**
	 * Moves color toward white by percent (0..100).
	 */
	public static int brightenColor(int format, int color, int percent) {
		return shade(format, color, percent, 255);
	}

	private static int shade(int format, int color, int percent, int target) {
		int rgb = convertColor(format, color, FISTraster.FORMAT_RGB);
		int out = 0;
		for (int shift = 16; shift >= 0; shift -= 8) {
			int ch = (rgb >> shift) & 0xFF;
			// Integer division truncates: channel 100 at 50% toward white gives 100 + 155*50/100 =
			// 177.
			ch += (target - ch) * percent / 100;
			out |= ch << shift;
		}
		return convertColor(FISTraster.FORMAT_RGB, out, format);
	}
}
