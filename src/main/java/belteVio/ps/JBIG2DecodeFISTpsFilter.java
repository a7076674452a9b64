package belteVio.ps;

import belteVio.decompress.Jbig2FISTdecompressor;
import belteVio.ps.pdf.FISTpdfStream;

import java.util.Hashtable;

/**
 * JBIG2Decode: the embedded JBIG2 segments through Jbig2FISTdecompressor, after the segments
 * of the JBIG2Globals stream; the page comes out as packed 1 bit rows, 0 = black.
 */
public class JBIG2DecodeFISTpsFilter extends BaseDecompFISTpsFilter {

	public JBIG2DecodeFISTpsFilter() {
		doesDictInit();
	}

	public void init(Hashtable dict, FISTpsReader reader) {
		Jbig2FISTdecompressor d = new Jbig2FISTdecompressor();
		Object g = reader.getResolved(dict, "JBIG2Globals");
		if (g instanceof FISTpdfStream && reader instanceof PdfReader)
			d.readGlobals(((PdfReader)reader).getStreamReader((FISTpdfStream)g));
		setDecomp(d);
	}
}
