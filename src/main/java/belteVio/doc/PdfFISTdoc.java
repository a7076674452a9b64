package belteVio.doc;

import belteVio.BaseFIST;
import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * A PDF file as a document: view 0 holds its pages, drawn by a PdfReader at 72 DPI (one
 * pixel a point, origin at the top left of the page box turned by its Rotate). It has no parts.
 * Its pages use the reader one thread at a time.
 */
public class PdfFISTdoc extends BaseFIST implements FISTdoc, FISTdocView {

	/** A page of the PDF. */
	static final class Page implements FISTdocViewPage {
		private PdfFISTdoc	itsDoc;
		private int			itsIndex;

		Page(PdfFISTdoc doc, int index) {
			itsDoc = doc;
			itsIndex = index;
		}

		// width and height of the page box, turned by its Rotate
		private int size(int k) {
			synchronized (itsDoc.itsReader) {
				double[] b = itsDoc.itsReader.getPageBox(itsIndex);
				k = (k + itsDoc.itsReader.getPageRotate(itsIndex) / 90) & 1;
				return (int)Math.ceil(Math.abs(b[k + 2] - b[k]));
			}
		}
		public int getPageWidth()		{return size(0);}
		public int getPageHeight()		{return size(1);}
		public double getPageDPI()		{return 72;}

		public void drawPage(FISTgraphicDest dest) {
			synchronized (itsDoc.itsReader) {
				itsDoc.itsReader.drawPage(itsIndex, dest);
			}
		}
	}

	private PdfReader	itsReader;
	private Vector		itsPages = new Vector();

	/** The PDF file held in data. */
	public PdfFISTdoc(byte[] data) {
		itsReader = new PdfReader(data);
		ref(itsReader);
		for (int i = 0; i < itsReader.getNumPages(); i++)
			itsPages.addElement(new Page(this, i));
	}

	/** The PDF file of that name. */
	public PdfFISTdoc(String fileName) throws IOException {
		this(readAll(new FileInputStream(fileName)));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		try {
			while ((n = in.read(b)) > 0)
				out.write(b, 0, n);
		}
		finally {
			in.close();
		}
		return out.toByteArray();
	}

	public int getNumDocViews()						{return 1;}
	public FISTdocView getDocView(int index)		{return (index == 0 ? this : null);}
	public int getNumDocParts()						{return 0;}
	public FISTdocPart getDocPart(int index)		{return null;}
	public int getNumViewPages()					{return itsPages.size();}

	public FISTdocViewPage getViewPage(int index) {
		return (index >= 0 && index < itsPages.size() ? (FISTdocViewPage)itsPages.elementAt(index) : null);
	}

	protected void localDestroy() {
		itsPages.removeAllElements();
		super.localDestroy();
	}
}
