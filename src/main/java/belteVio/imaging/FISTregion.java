package belteVio.imaging;

/**
 * A set of pixels: a bounding rectangle and a mask over it.
 */
public interface FISTregion extends FISTimaging {

	public int getX();

	public int getY();

	public int getWidth();

	public int getHeight();

	/**
	 * One byte per pixel of the bounds, row after row, nonzero = inside; null when the whole
	 * rectangle is inside.
	 */
	public byte[] getMask();
}
