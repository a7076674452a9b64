/*
 * Holds a zoom percent, a rotation in whole quarter turns and a pan, and bumps the revision only
 * when a setter changes a value. getMatrix turns these into a 3x3 matrix for a given source size.
 */
package belteVio.imaging;

/**
 * The standard FISTrasterTransform, both reader and writer: zoom 100 %, no rotation, no pan to
 * start with. Each change bumps the revision.
 */
public class StdFISTrasterTransform extends BaseFISTimaging implements FISTrasterTransformWriter {

	private double itsZoom = 100.0;

	private int itsRotation = 0;

	private int itsPanX = 0;

	private int itsPanY = 0;

	public StdFISTrasterTransform() {
		super();
	}

	/** A copy of src. */
	public StdFISTrasterTransform(FISTrasterTransform src) {
		super();
		itsZoom = src.getZoomPercent();
		itsRotation = src.getCoarseRotation();
		itsPanX = src.getPanX();
		itsPanY = src.getPanY();
	}

	public double getZoomPercent() {
		return itsZoom;
	}

	public int getCoarseRotation() {
		return itsRotation;
	}

	public int getPanX() {
		return itsPanX;
	}

	public int getPanY() {
		return itsPanY;
	}

	public void setZoom(double percent) {
		if (percent != itsZoom) {
			itsZoom = percent;
			incRevision();
		}
	}

	/** Keeps whole quarter turns (degrees / 90, truncated), as 0, 90, 180 or 270. */
	public void setCoarseRotation(int degrees) {
		// Truncates to whole quarter turns and wraps negatives. -90 gives (-1 % 4 + 4) % 4 = 3, so
		// 270; 450 gives 90; 45 gives 0.
		int rot = (((degrees / 90) % 4 + 4) % 4) * 90;
		if (rot != itsRotation) {
			itsRotation = rot;
			incRevision();
		}
	}

	public void setPan(int x, int y) {
		if (x != itsPanX || y != itsPanY) {
			itsPanX = x;
			itsPanY = y;
			incRevision();
		}
	}

	/**
	 * The translation sits in m[6] and m[7]. Each rotation adds the scaled width or height so the
	 * turned image starts at 0,0. For example, 200x100 at 50 % turned 90 maps (0,100) to (0,0) and
	 * (200,0) to (50,100). The pan is added afterwards.
	 */
	public double[] getMatrix(double srcW, double srcH) {
		double s = itsZoom / 100.0;
		double w = srcW * s;
		double h = srcH * s;
		double[] m;
		switch (itsRotation) {
		case 90:
			m = new double[] { 0, s, 0, -s, 0, 0, h, 0, 1 };
			break;
		case 180:
			m = new double[] { -s, 0, 0, 0, -s, 0, w, h, 1 };
			break;
		case 270:
			m = new double[] { 0, -s, 0, s, 0, 0, 0, w, 1 };
			break;
		default:
			m = new double[] { s, 0, 0, 0, s, 0, 0, 0, 1 };
			break;
		}
		m[6] += itsPanX;
		m[7] += itsPanY;
		return m;
	}
}
