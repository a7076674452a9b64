package belteVio.imaging;

/**
 * A region: a rectangle, or a mask over one (one byte per pixel, nonzero = inside).
 */
public class StdFISTregion extends BaseFISTimaging implements FISTregion {

	private int itsX;

	private int itsY;

	private int itsWidth;

	private int itsHeight;

	private byte[] itsMask;

	public StdFISTregion(int x, int y, int width, int height) {
		this(x, y, width, height, null);
	}

	public StdFISTregion(int x, int y, int width, int height, byte[] mask) {
		super();
		itsX = x;
		itsY = y;
		itsWidth = width;
		itsHeight = height;
		itsMask = mask;
	}

	public int getX() {
		return itsX;
	}

	public int getY() {
		return itsY;
	}

	public int getWidth() {
		return itsWidth;
	}

	public int getHeight() {
		return itsHeight;
	}

	public byte[] getMask() {
		return itsMask;
	}
}
