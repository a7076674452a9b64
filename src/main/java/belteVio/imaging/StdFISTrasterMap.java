package belteVio.imaging;

/**
 * A contrast map: contrast -100..100, 0 leaves colours alone, 100 thresholds at mid gray,
 * -100 flattens to mid gray. A change bumps the revision.
 */
public class StdFISTrasterMap extends BaseFISTimaging implements FISTrasterMap {

	private int itsContrast = 0;

	public StdFISTrasterMap() {
		super();
	}

	public int getContrast() {
		return itsContrast;
	}

	/** Clamped to -100..100. */
	public void setContrast(int contrast) {
		contrast = Math.max(-100, Math.min(100, contrast));
		if (contrast != itsContrast) {
			itsContrast = contrast;
			incRevision();
		}
	}

	/**
	 * Stretches each channel (8 bits; gray 16 bits) away from or toward its middle.
	 */
	public int mapColor(int format, int color) {
		int c = itsContrast;
		if (c == 0) {
			return color;
		}
		double f = c > 0 ? 100.0 / Math.max(0.01, 100 - c) : (100 + c) / 100.0;
		if (format == FISTraster.FORMAT_GRAY) {
			return stretch(color & 0xFFFF, 0xFFFF, f);
		}
		int out = 0;
		for (int shift = (format == FISTraster.FORMAT_CMYK ? 24 : 16); shift >= 0; shift -= 8) {
			out |= stretch((color >>> shift) & 0xFF, 0xFF, f) << shift;
		}
		return out;
	}

	private static int stretch(int v, int max, double f) {
		double mid = max / 2.0;
		long r = Math.round(mid + (v - mid) * f);
		return (int) Math.max(0, Math.min(max, r));
	}
}
