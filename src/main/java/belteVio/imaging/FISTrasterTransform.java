package belteVio.imaging;

/**
 * Maps image space to display space: zoom (percent), then a coarse rotation about the image
 * (0, 90, 180, 270 degrees clockwise, the turned image's top-left at the origin), then a pan
 * in display pixels.
 */
public interface FISTrasterTransform extends FISTimaging {

	public double getZoomPercent();

	public int getCoarseRotation();

	public int getPanX();

	public int getPanY();

	/**
	 * The mapping for an image of srcW x srcH as a row-vector matrix {a,b,0, c,d,0, e,f,1}:
	 * x' = a*x + c*y + e, y' = b*x + d*y + f.
	 */
	public double[] getMatrix(double srcW, double srcH);
}
