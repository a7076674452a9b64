/*
 * Outlines a box with half-circle bumps, while filling stays the rectangle's.
 */
package belteVio.imaging.annot;

import belteVio.imaging.FISTgraphicDest;

/**
 * A cloud: a box whose edges are drawn as a row of half-circle bumps.
 */
public class CloudFISTannotElem extends RectFISTannotElem
{
	public CloudFISTannotElem() { super("Cloud"); }

	protected void stroke(FISTgraphicDest dest, int x, int y, int w, int h, double scale)
	{
		// The bump size is 16 scaled and never below 4 pixels. For a 100-wide box at scale 1 that
		// gives 6 bumps about 16.7 wide. Top and bottom arcs, and left and right arcs, are centred
		// on their edges and bulge outward.
		int d = Math.max(4, scaled(16, scale));
		int nx = Math.max(1, w / d), ny = Math.max(1, h / d);
		double bw = (double)w / nx, bh = (double)h / ny;
		for (int i = 0; i < nx; i++) {
			int bx = x + (int)(i * bw);
			dest.strokeArc(bx, y - (int)(bw / 2), (int)bw, (int)bw, 0.0, 180.0);
			dest.strokeArc(bx, y + h - (int)(bw / 2), (int)bw, (int)bw, 180.0, 180.0);
		}
		for (int i = 0; i < ny; i++) {
			int by = y + (int)(i * bh);
			dest.strokeArc(x - (int)(bh / 2), by, (int)bh, (int)bh, 90.0, 180.0);
			dest.strokeArc(x + w - (int)(bh / 2), by, (int)bh, (int)bh, 270.0, 180.0);
		}
	}
}
