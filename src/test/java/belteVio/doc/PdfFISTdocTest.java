/*
 * Builds a two-page PDF in memory with the PdfReaderTest helpers and opens it as a PdfFISTdoc. It
 * checks the page widths, then sends the document through a StdFISTengine as a "txt"
 * DocexportFISTengineRequest and compares the exported bytes. A second test gives four pages the
 * same content stream under different /Rotate values and expects identical text from each. Lines
 * end in CR LF, and pages are separated by a form feed, with none after the last page.
 */
package belteVio.doc;

import belteVio.engine.DocexportFISTengineRequest;
import belteVio.engine.DocexportFISTengineResponse;
import belteVio.engine.StdFISTengine;
import belteVio.ps.PdfReaderTest;

import junit.framework.TestCase;

/**
 * J8: the text of a two-page PDF made here exported through DocexportFISTengineRequest
 * (doc, "txt") and the export engine.
 */
public class PdfFISTdocTest extends TestCase {

	public void testTextExport() throws Exception {
		// The references treat the array entries as objects numbered from 1 in order, so the font
		// is object 5 and the two content streams are objects 6 and 7.
		String font = "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>";
		String res = " /Resources << /Font << /F1 5 0 R >> >> /MediaBox [0 0 300 200] >>";
		byte[] file = PdfReaderTest.pdf(new String[] {
			"<< /Type /Catalog /Pages 2 0 R >>",
			"<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>",
			"<< /Type /Page /Parent 2 0 R /Contents 6 0 R" + res,
			"<< /Type /Page /Parent 2 0 R /Contents 7 0 R /Rotate 90" + res,
			font,
			PdfReaderTest.stream("", "BT /F1 12 Tf 14 TL 20 150 Td (Hello) Tj ( world) Tj T* (Second line) Tj ET"),
			PdfReaderTest.stream("/Filter /FlateDecode", PdfReaderTest.flate("BT /F1 10 Tf 1 0 0 1 20 100 Tm (Page \\(two\\)) Tj ET"))},
			false);
		PdfFISTdoc doc = new PdfFISTdoc(file);
		assertEquals(2, doc.getDocView(0).getNumViewPages());
		assertEquals(300, doc.getDocView(0).getViewPage(0).getPageWidth());
		// The second page's /Rotate 90 swaps its 300x200 MediaBox, so its reported width is 200.
		assertEquals(200, doc.getDocView(0).getViewPage(1).getPageWidth());
		StdFISTengine engine = new StdFISTengine();
		DocexportFISTengineResponse r = (DocexportFISTengineResponse)engine.waitForResponse(
				engine.submitRequest(new DocexportFISTengineRequest(doc, "txt")));
		assertEquals("txt", r.getFileExtension());
		// The two Tj runs on one line join as "Hello world", and T* starts the second line. The
		// Flate-encoded second page follows a form feed, and its escaped parentheses come out as
		// plain "(two)".
		assertEquals("Hello world\r\nSecond line\r\n\fPage (two)\r\n", new String(r.getBuffer().toByteArray(), "ISO-8859-1"));
	}

	/** Pages with /Rotate 0, 90, 180 and 270 export their text in reading order all the same. */
	public void testRotatedTextExport() throws Exception {
		// Every page shares content stream 7 and font 8; only the /Rotate value appended here
		// differs.
		String page = "<< /Type /Page /Parent 2 0 R /Contents 7 0 R /MediaBox [0 0 300 200] /Resources << /Font << /F1 8 0 R >> >> /Rotate ";
		byte[] file = PdfReaderTest.pdf(new String[] {
			"<< /Type /Catalog /Pages 2 0 R >>",
			"<< /Type /Pages /Kids [3 0 R 4 0 R 5 0 R 6 0 R] /Count 4 >>",
			page + "0 >>", page + "90 >>", page + "180 >>", page + "270 >>",
			PdfReaderTest.stream("", "BT /F1 12 Tf 20 150 Td [(Two) -300 (words)] TJ 0 -14 Td (second line) Tj ET"),
			"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"}, false);
		StdFISTengine engine = new StdFISTengine();
		DocexportFISTengineResponse r = (DocexportFISTengineResponse)engine.waitForResponse(
				engine.submitRequest(new DocexportFISTengineRequest(new PdfFISTdoc(file), "txt")));
		String one = "Two words\r\nsecond line\r\n";
		// The -300 TJ adjustment becomes the space in "Two words", and the 0 -14 Td move starts
		// the second line.
		assertEquals(one + "\f" + one + "\f" + one + "\f" + one, new String(r.getBuffer().toByteArray(), "ISO-8859-1"));
	}
}
