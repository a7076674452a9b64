package belteVio.imaging.annot;

import belteVio.FISTdimension;
import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;

/**
 * A raster stamped into the box at getPos() of size getDim(); placed at a point it takes the
 * raster's own size, and with a constrained ratio it keeps the raster's aspect ratio.
 */
public class ImageFISTannotElem extends RectFISTannotElem
{
	private FISTraster itsImage;
	private boolean itsConstrainRatio;

	public ImageFISTannotElem() { super("Image"); }

	public void setImage(FISTraster img)
	{
		if (img == itsImage)  return;
		deref(itsImage);
		itsImage = img;
		ref(itsImage);
	}
	public void setConstrainRatio(boolean b) { itsConstrainRatio = b; }
	public boolean getConstrainRatio() { return itsConstrainRatio; }
	/** Width over height of the image, or 0 if none. */
	public double getImageRatio()
	{
		return ((itsImage == null) || (itsImage.getHeight() <= 0)) ? 0 : (double)itsImage.getWidth() / itsImage.getHeight();
	}

	protected int[] defaultSize()
	{
		return (itsImage == null) ? super.defaultSize() : new int[] { itsImage.getWidth(), itsImage.getHeight() };
	}

	public void place(int[] pts)
	{
		super.place(pts);
		double r = getImageRatio();
		if (itsConstrainRatio && (r > 0) && (pts.length >= 4))
			itsDim = new FISTdimension(itsDim.getWidth(), (int)Math.round(itsDim.getWidth() / r));
	}

	protected void copyFrom(BaseFISTannotElem o)
	{
		super.copyFrom(o);
		if (o instanceof ImageFISTannotElem) {
			setImage(((ImageFISTannotElem)o).itsImage);
			itsConstrainRatio = ((ImageFISTannotElem)o).itsConstrainRatio;
		}
	}

	protected void drawShape(FISTgraphicDest dest, double scale, double dpi)
	{
		int x = scaled(itsPos.getX(), scale), y = scaled(itsPos.getY(), scale);
		int w = scaled(itsDim.getWidth(), scale), h = scaled(itsDim.getHeight(), scale);
		if ((itsImage == null) || (itsImage.getWidth() <= 0) || (itsImage.getHeight() <= 0)) {
			dest.strokeRect(x, y, w, h);
			return;
		}
		double sx = (double)w / itsImage.getWidth(), sy = (double)h / itsImage.getHeight();
		dest.applyTransform(new double[] { sx, 0, 0, 0, sy, 0, x, y, 1 });
		dest.strokeRaster(itsImage);
	}

	protected void localDestroy()
	{
		itsImage = null;
		super.localDestroy();
	}
}
