package belteVio.imaging;

/**
 * ClippedFISTrasterWriter is a pixel writer that only allows
 * pixels to be written inside a subregion of the destination raster.
 */
public class ClippedFISTrasterWriter extends BaseFISTimaging implements FISTrasterWriter {
	private FISTrasterWriter itsWriter;

	private int itsClipX;

	private int itsClipY;

	private int itsClipWidth;

	private int itsClipHeight;

	/**
	 * Create a clipped writer.
	 */
	public ClippedFISTrasterWriter(FISTrasterWriter writer, int x, int y, int width, int height) {
		super();
		itsWriter = writer;
		ref(itsWriter);
		itsClipX = x;
		itsClipY = y;
		itsClipWidth = width;
		itsClipHeight = height;

	}

	/**
	 * Clear one pixel in the destination.
	 */
	public void clearPixel(int x, int y) {

		// Reading the field once means the null check and the call use the same writer, even if
		// localDestroy clears the field in between.
		FISTrasterWriter writer = itsWriter;

		// The clip is half-open: x from itsClipX up to but not including itsClipX + itsClipWidth,
		// and likewise for y.
		if (x >= itsClipX && y >= itsClipY && x < itsClipX + itsClipWidth && y < itsClipY + itsClipHeight
				&& writer != null) {
			writer.clearPixel(x, y);
		}

	}

	/**
	 * Set one pixel in the destination to the specified color.
	 */
	public void setPixel(int x, int y, int color) {

		FISTrasterWriter writer = itsWriter;

		if (x >= itsClipX && y >= itsClipY && x < itsClipX + itsClipWidth && y < itsClipY + itsClipHeight
				&& writer != null) {
			writer.setPixel(x, y, color);
		}

	}

	/**
	 * Clear multiple pixels.
	 */
	public void clearPixels(int x, int y, int width, int height) {

		FISTrasterWriter writer = itsWriter;

		// Each edge is trimmed in turn. For example, with clip x 10 and width 20 (columns 10 to
		// 29), a request at x 5 with width 30 becomes x 10, width 25, then width 20.
		if (x < itsClipX) {
			width -= (itsClipX - x);
			x = itsClipX;
		}
		if ((x + width) > (itsClipX + itsClipWidth)) {
			width = ((itsClipX + itsClipWidth) - x);
		}
		if (y < itsClipY) {
			height -= (itsClipY - y);
			y = itsClipY;
		}
		if ((y + height) > (itsClipY + itsClipHeight)) {
			height = ((itsClipY + itsClipHeight) - y);
		}

		// A request wholly outside the clip ends with width or height at or below zero and is
		// dropped.
		if (width > 0 && height > 0 && writer != null) {
			writer.clearPixels(x, y, width, height);
		}

	}

	/**
	 * Set multiple pixels to the specified color.
	 */
	public void setPixels(int x, int y, int width, int height, int color) {

		FISTrasterWriter writer = itsWriter;

		if (x < itsClipX) {
			width -= (itsClipX - x);
			x = itsClipX;
		}
		if ((x + width) > (itsClipX + itsClipWidth)) {
			width = ((itsClipX + itsClipWidth) - x);
		}
		if (y < itsClipY) {
			height -= (itsClipY - y);
			y = itsClipY;
		}
		if ((y + height) > (itsClipY + itsClipHeight)) {
			height = ((itsClipY + itsClipHeight) - y);
		}

		if (width > 0 && height > 0 && writer != null) {
			writer.setPixels(x, y, width, height, color);
		}

	}

	/**
	 * Clear all the pixels of the clip region that lie outside
	 * the specified rectangle.
	 */
	public void clearPixelsAround(int x, int y, int width, int height) {

		FISTrasterWriter writer = itsWriter;

		if (writer == null) {
			return;
		}

		// easy case:
		// no intersection:
		int clipTop;
		// clipTop tracks the top of the band not yet cleared, and clipBottom tracks that band's
		// bottom.
		int clipBottom;
		// When the rectangle does not overlap the clip at all, the whole clip region is cleared.
		if ((x >= ((itsClipX + itsClipWidth))) || ((x + width) <= itsClipX)
				|| (y >= (itsClipY + itsClipHeight)) || ((y + height) <= itsClipY)) {
			writer.clearPixels(itsClipX, itsClipY, itsClipWidth, itsClipHeight);
		}
		// clear the top, bottom, left and right strips
		else {
			// Order matters. The top and bottom strips span the full clip width. The left and
			// right strips then cover only the rows between them, so no pixel is cleared twice.
			clipTop = itsClipY;
			clipBottom = (itsClipY + itsClipHeight);
			if (y > clipTop) {
				writer.clearPixels(itsClipX, clipTop, itsClipWidth, (y - clipTop));
				clipTop = y;
			}
			if ((y + height) < clipBottom) {
				writer.clearPixels(itsClipX, (y + height), itsClipWidth, (clipBottom - (y + height)));
				clipBottom = (y + height);
			}
			if (x > itsClipX) {
				writer.clearPixels(itsClipX, clipTop, (x - itsClipX), (clipBottom - clipTop));
			}
			if ((x + width) < (itsClipX + itsClipWidth)) {
				writer.clearPixels((x + width), clipTop, ((itsClipX + itsClipWidth) - (x + width)),
						(clipBottom - clipTop));
			}
		}

	}

	/**
	 * Set all the pixels of the clip region that lie outside
	 * the specified rectangle to the same color.
	 */
	public void setPixelsAround(int x, int y, int width, int height, int color) {

		FISTrasterWriter writer = itsWriter;

		if (writer == null) {
			return;
		}

		// easy case:
		// no intersection:
		int clipTop;
		int clipBottom;
		if ((x >= ((itsClipX + itsClipWidth))) || ((x + width) <= itsClipX)
				|| (y >= (itsClipY + itsClipHeight)) || ((y + height) <= itsClipY)) {
			writer.setPixels(itsClipX, itsClipY, itsClipWidth, itsClipHeight, color);
		}
		// set the top, bottom, left and right strips
		else {
			// Uses the same strip order as clearPixelsAround, so each pixel outside the rectangle
			// is set exactly once.
			clipTop = itsClipY;
			clipBottom = (itsClipY + itsClipHeight);
			if (y > clipTop) {
				writer.setPixels(itsClipX, clipTop, itsClipWidth, (y - clipTop), color);
				clipTop = y;
			}
			if ((y + height) < clipBottom) {
				writer.setPixels(itsClipX, (y + height), itsClipWidth, (clipBottom - (y + height)), color);
				clipBottom = (y + height);
			}
			if (x > itsClipX) {
				writer.setPixels(itsClipX, clipTop, (x - itsClipX), (clipBottom - clipTop), color);
			}
			if ((x + width) < (itsClipX + itsClipWidth)) {
				writer.setPixels((x + width), clipTop, ((itsClipX + itsClipWidth) - (x + width)),
						(clipBottom - clipTop), color);
			}
		}

	}

	/**
	 * Release this object's resources. 
	 */
	protected void localDestroy() {

		// Once the writer is dropped, every method becomes a no-op through its null check.
		itsWriter = null;

		super.localDestroy();

	}

}
