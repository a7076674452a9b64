package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Fills the path with the even-odd rule and strokes it, without closing it (PDF B*), then applies any pending clip.
 */
public class Bstar_op extends BaseOp {
	protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
		int clip = imaging.resetPathClip();
		if (dest != null) {
			dest.pathUp();
			dest.strokeAndFillPath();
			if (clip == 1)
				dest.clipPath();
			else if (clip == 2)
				dest.clipPathNZW();
			dest.newPath();
		}
		imaging.setPathAddPending(false);
	}
}
