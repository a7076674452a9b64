/*
 * A width and height that resizeBy can change by any amount, including to negative values.
 */
package belteVio;

/**
 * Mutable integer size.
 */
public class FISTdimension {
	private int itsWidth;
	private int itsHeight;
	public FISTdimension(int width, int height) {
		itsWidth = width;
		itsHeight = height;
	}
	public int getWidth() {
		return itsWidth;
	}
	public int getHeight() {
		return itsHeight;
	}
	public void resizeBy(int dw, int dh) {
		itsWidth += dw;
		itsHeight += dh;
	}
}
