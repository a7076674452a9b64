package belteVio.ps.pdf;

import belteVio.ByteFISTreader;
import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.imaging.StdBitFISTraster;
import belteVio.imaging.StdByteFISTraster;
import belteVio.imaging.StdIntFISTraster;
import belteVio.ps.CCITTFaxDecodeFISTpsFilter;
import belteVio.ps.PdfReader;

import java.util.Hashtable;

/**
 * An image XObject or inline image made into a raster: 1, 2, 4 or 8 bits a component, the
 * colour spaces of FISTpdfColorspace, Decode, and ImageMask (a bit raster, 1 where the mask
 * paints). One-bit gray images become bit rasters (1 = black), other gray images byte rasters,
 * the rest int rasters in the colour space's format. Exactly the image's rows are read, so an
 * inline image's data are used up and no more.
 */
public class FISTpdfImage {

	private FISTpdfStream	itsStream;
	private boolean			itsMask;

	public FISTpdfImage(FISTpdfStream s, PdfReader reader) {
		itsStream = s;
		itsMask = reader.getBool(s.getDict(), "ImageMask");
	}

	public boolean getImageMask() {
		return itsMask;
	}

	/** The raster, or null when the image has no size or its data cannot be read. */
	public FISTraster makeRaster(PdfReader reader) {
		Hashtable d = itsStream.getDict();
		int w = reader.getInt(d, "Width");
		int h = reader.getInt(d, "Height");
		if (w <= 0 || h <= 0)
			return null;
		int bpc = (itsMask ? 1 : reader.getInt(d, "BitsPerComponent", 8));
		if (bpc != 1 && bpc != 2 && bpc != 4 && bpc != 8)
			bpc = 8;
		FISTpdfColorspace cs = FISTpdfColorspace.sNew(itsMask ? null : reader.getResolved(d, "ColorSpace"), bpc, reader);
		int n = (itsMask ? 1 : cs.getNumComponents());
		int max = (1 << bpc) - 1;
		double[] decode = reader.getDoubleArray(d, "Decode");
		if (decode == null || decode.length < 2 * n) {
			decode = new double[2 * n];
			for (int k = 0; k < n; k++)
				decode[2 * k + 1] = (cs.getLUT() != null ? max : 1);
		}
		ByteFISTreader in = reader.getStreamReader(itsStream);
		// CCITT data decode with 0 for black; BlackIs1 makes the 1 bits black, so the samples read inverted
		if (in instanceof CCITTFaxDecodeFISTpsFilter && ((CCITTFaxDecodeFISTpsFilter)in).getBlackIs1())
			decode = new double[] {decode[1], decode[0]};
		byte[] row = new byte[(w * n * bpc + 7) / 8];
		boolean bits = (bpc == 1 && n == 1 && cs.getLUT() == null && cs.getFunction() == null && cs.getFormat() == FISTraster.FORMAT_GRAY);
		StdBitFISTraster bitRaster = (bits ? new StdBitFISTraster(w, h) : null);
		byte[] gray = (!bits && cs.getFormat() == FISTraster.FORMAT_GRAY && cs.getLUT() == null && cs.getFunction() == null ? new byte[w * h] : null);
		int[] pix = (!bits && gray == null ? new int[w * h] : null);
		double[] c = new double[n];
		for (int y = 0; y < h; y++) {
			int got = 0, b;
			while (got < row.length && (b = in.readByte()) >= 0)
				row[got++] = (byte)b;
			if (got < row.length) {
				if (y == 0)
					return null;
				break;
			}
			for (int x = 0; x < w; x++) {
				for (int k = 0; k < n; k++) {
					int bit = (x * n + k) * bpc;
					int v = ((row[bit >> 3] & 0xFF) >> (8 - bpc - (bit & 7))) & max;
					c[k] = decode[2 * k] + v * (decode[2 * k + 1] - decode[2 * k]) / max;
				}
				if (bits)
					bitRaster.setBit(x, y, c[0] < 0.5);
				else if (gray != null)
					gray[y * w + x] = (byte)(FISTpdfColorspace.pack(FISTraster.FORMAT_GRAY, c) >> 8);
				else
					pix[y * w + x] = cs.toColor(c);
			}
		}
		if (bits)
			return bitRaster;
		if (gray != null)
			return new StdByteFISTraster(FISTraster.FORMAT_GRAY, w, h, gray, 0, w);
		return new StdIntFISTraster(cs.getFormat(), w, h, pix, 0, w);
	}

	/**
	 * Draws the raster into the unit square of user space, first row at the top (y = 1); a
	 * mask is drawn with the brush (brushRaster) under composite mode 1 (multiply), so only its
	 * set bits paint.
	 */
	public void draw(FISTraster raster, FISTgraphicDest dest) {
		dest.moveTo(0.0, 1.0);
		if (itsMask) {
			dest.saveComposite(FISTgraphicDest.STORAGE_PUSH_STACK);
			dest.compositeMode(FISTgraphicDest.MODE_MULTIPLY);
			dest.saveRaster(FISTgraphicDest.STORAGE_PUSH_STACK);
			dest.brushRaster(true);
		}
		dest.strokeRaster(raster, FISTgraphicDest.UNITS_USER, 1.0, 1.0);
		if (itsMask) {
			dest.loadRaster(FISTgraphicDest.STORAGE_POP_STACK);
			dest.loadComposite(FISTgraphicDest.STORAGE_POP_STACK);
		}
	}
}
