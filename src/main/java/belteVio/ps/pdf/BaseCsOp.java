package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Base of cs and CS: pops the colour space name (a device family, Pattern or a ColorSpace
 * resource) and hands on its colour format, initial colour in that format, Indexed palette,
 * Pattern flag and tint function.
 */
public abstract class BaseCsOp extends BaseOp {

	protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
		FISTpdfColorspace cs = FISTpdfColorspace.sNew(reader.popName(), 8, reader);
		perform(cs.getFormat(), cs.getInitialColor(), cs.getLUT(), cs.isPattern(), cs.getFunction(), imaging, dest);
	}

	protected abstract void perform(int format, int color, int[] lut, boolean pattern, FISTpdfFunction f, FISTpdfImaging imaging, FISTgraphicDest dest);
}
