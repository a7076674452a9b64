package belteVio.imaging;

/**
 * A FISTrasterTransform that can be changed; each change bumps its revision.
 */
public interface FISTrasterTransformWriter extends FISTrasterTransform {

	public void setZoom(double percent);

	public void setCoarseRotation(int degrees);

	public void setPan(int x, int y);
}
