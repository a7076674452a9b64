/*
 * Tests TextFISTdocSaver and the "txt" export path with an in-memory Doc whose single view draws
 * one page per string. Pages are written either by saveDoc and saveDocs directly or by a
 * DocexportFISTengineRequest run on a StdFISTengine. The output has CR LF turned into "|" and form
 * feed into "#", so a whole export compares as one string. The tests cover page and part specs
 * (sequence order, deletion, copies, unspecified items), progress counts, release of held objects
 * once a request is processed, and an output generator that takes the place of the response
 * buffer.
 */
package belteVio.doc.save;

import static org.junit.Assert.*;

import belteVio.BaseFIST;
import belteVio.FISTobj;
import belteVio.FISTobjMonitor;
import belteVio.doc.FISTdoc;
import belteVio.doc.FISTdocPart;
import belteVio.doc.FISTdocPicture;
import belteVio.doc.FISTdocView;
import belteVio.doc.FISTdocViewPage;
import belteVio.doc.spec.FISTdocLinkSpec;
import belteVio.doc.spec.FISTdocPartSpec;
import belteVio.doc.spec.FISTdocSpec;
import belteVio.doc.spec.FISTdocSpecNote;
import belteVio.doc.spec.FISTdocViewPageSpec;
import belteVio.doc.spec.FISTdocViewSpec;
import belteVio.doc.spec.FISTdocViewableSpec;
import belteVio.engine.DocexportFISTengineRequest;
import belteVio.engine.DocexportFISTengineResponse;
import belteVio.engine.FISTengineOutputGen;
import belteVio.engine.FISTengine;
import belteVio.engine.FISTengineRequest;
import belteVio.engine.StdFISTengine;
import belteVio.FISTprogress;
import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.StdFISTgraphic;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Vector;

import org.junit.Test;

public class TextFISTdocSaverTest {

	/** A document whose view 0 has one page of two words per string. */
	static class Doc extends BaseFIST implements FISTdoc, FISTdocView {
		/**
		 * One string per page; the array length is the page count, and getViewPage returns null
		 * outside it.
		 */
		String[] itsPages;
		Doc(String[] pages) { itsPages = pages; }
		public int getNumDocViews() { return 1; }
		public FISTdocView getDocView(int i) { return (i == 0) ? this : null; }
		public int getNumDocParts() { return 0; }
		public FISTdocPart getDocPart(int i) { return null; }
		public int getNumViewPages() { return itsPages.length; }
		/**
		 * Draws "p" plus the index at x 300 before the page string at x 50 on the same baseline.
		 * The expected "one p0" shows that text is written left to right by position, not in
		 * drawing order.
		 */
		public FISTdocViewPage getViewPage(final int i) {
			if (i < 0 || i >= itsPages.length) return null;
			return new FISTdocViewPage() {
				public int getPageWidth() { return 600; }
				public int getPageHeight() { return 800; }
				public double getPageDPI() { return 72; }
				public void drawPage(FISTgraphicDest d) {
					d.fontSize(FISTgraphicDest.UNITS_POINT, 12);
					d.moveTo(300, 50);
					d.fillText("p" + i, false);
					d.moveTo(50, 50);
					d.fillText(itsPages[i], false);
				}
			};
		}
	}

	static Doc doc3() { return new Doc(new String[] { "one", "two", "three" }); }

	static String text(TextFISTdocSaver s) {
		// Decodes with the platform default charset; "one p0|#two p1|" therefore reads as two
		// pages.
		return new String(s.getBuffer().toByteArray()).replace("\r\n", "|").replace('\f', '#');
	}

	/**
	 * The index picks the document page and seq gives its place in the output order. The spec is
	 * added to the view before it is returned, so callers can still mark it deleted or add copies.
	 */
	static FISTdocViewPageSpec page(FISTdocViewSpec v, int index, int seq) {
		FISTdocViewPageSpec p = new FISTdocViewPageSpec();
		p.setIndex(index);
		p.setSequenceGlobalIndex(seq);
		v.addPageSpec(p);
		return p;
	}

	/** The slips: a doc spec with no page specs writes every page; a null inner viewable-spec array writes the whole doc. */
	@Test
	public void unspecifiedItemsAllWritten() {
		TextFISTdocSaver s = new TextFISTdocSaver();
		// An empty FISTdocSpec has no view specs, yet all three pages come out in document order.
		s.saveDoc(doc3(), new FISTdocSpec(), false, false);
		assertEquals("one p0|#two p1|#three p2|", text(s));
		// The same saver is reused and the result equals the first, so the buffer holds only the
		// latest save.
		s.saveDocs(new FISTdoc[] { doc3() }, new FISTdocViewableSpec[][] { null });
		assertEquals("one p0|#two p1|#three p2|", text(s));
	}

	/** Sequence order, a deleted page, a copy, a page with no spec, and progress counting each slot. */
	@Test
	public void specsOrderDeletedCopies() {
		FISTdocSpec spec = new FISTdocSpec();
		FISTdocViewSpec v = new FISTdocViewSpec();
		spec.addViewSpec(v);
		// Page 0 goes to slot 2, page 1 is deleted at slot 0, and page 2 sits at slot 3 with a
		// copy at slot 0; page 3 gets no spec.
		page(v, 0, 2);
		page(v, 1, 0).setDeleted(true);
		FISTdocViewPageSpec copy = new FISTdocViewPageSpec();
		copy.setSequenceGlobalIndex(0);
		page(v, 2, 3).addCopy(copy);
		DocexportFISTengineRequest req = new DocexportFISTengineRequest(new Doc(new String[] { "one", "two", "three", "four" }), spec, "txt", false, false, true);
		FISTprogress prog = req.makeProgress();
		DocexportFISTengineResponse resp = export(req);
		// Slot 0 yields the copy of page 2 and drops the deleted page, then come page 0 and page
		// 2, and finally unspecified page 3 after the specified ones.
		assertEquals("three p2|#one p0|#three p2|#four p3|",
			new String(resp.getBuffer().toByteArray()).replace("\r\n", "|").replace('\f', '#'));
		assertEquals("txt", resp.getFileExtension());
		assertEquals("Text/ascii", resp.getMimeType());
		// Five: pages 0 to 3 plus the copy, with the deleted page counted too.
		assertEquals(5, prog.getCount());
	}

	/**
	 * A one-string graphic drawn at (0,10); the exported text of the part is just that string.
	 */
	static FISTdocPicture picture(String text) {
		final StdFISTgraphic g = new StdFISTgraphic();
		g.moveTo(0, 10);
		g.fillText(text, false);
		return new FISTdocPicture() {
			public FISTgraphic getPictureGraphic() { return g; }
		};
	}

	/** J7: a doc spec with part, link and view-page specs and a note orders a doc's picture parts; the request holds it, and releasing the request releases them all. */
	@Test
	public void partSpecsHeldAndReleased() {
		// This doc has no pages, only three picture parts, so all of the output comes from the
		// parts.
		Doc doc = new Doc(new String[0]) {
			FISTdocPart[] itsParts = { picture("A"), picture("B"), picture("C") };
			public int getNumDocParts() { return itsParts.length; }
			public FISTdocPart getDocPart(int i) { return (i >= 0 && i < itsParts.length) ? itsParts[i] : null; }
		};
		FISTdocSpec spec = new FISTdocSpec();
		FISTdocPartSpec a = new FISTdocPartSpec();
		a.setIndex(0);
		a.setSequenceGlobalIndex(1);
		FISTdocLinkSpec b = new FISTdocLinkSpec();
		b.setIndex(1);
		b.setSequenceGlobalIndex(0);
		FISTdocSpecNote note = new FISTdocSpecNote();
		FISTdocViewSpec v = new FISTdocViewSpec();
		// This spec names page 0 of a doc without pages and adds nothing to the output.
		page(v, 0, 0);
		spec.addPartSpec(a);
		spec.addPartSpec(b);
		spec.addSpecNote(note);
		spec.addViewSpec(v);
		final Vector gone = new Vector();
		FISTobjMonitor mon = new FISTobjMonitor() {
			public void objectRevised(FISTobj o) { }
			public void objectDestroyed(FISTobj o) { gone.addElement(o); }
		};
		FISTobj[] held = { spec, a, b, note, v, v.getPageSpec(0) };
		for (int i = 0; i < held.length; i++) held[i].addMonitor(mon);
		DocexportFISTengineResponse resp = export(new DocexportFISTengineRequest(doc, spec, "txt", false, false, true));
		// Link spec b at slot 0 gives B and part spec a at slot 1 gives A. Part C has no spec and
		// comes last.
		assertEquals("B|#A|#C|", new String(resp.getBuffer().toByteArray()).replace("\r\n", "|").replace('\f', '#'));
		// The monitor heard as many destructions as there are held spec objects.
		assertEquals(held.length, gone.size());
	}

	static DocexportFISTengineResponse export(DocexportFISTengineRequest req) {
		StdFISTengine eng = new StdFISTengine();
		// The engine is destroyed only after the response has been taken out.
		DocexportFISTengineResponse resp = (DocexportFISTengineResponse) eng.waitForResponse(eng.submitRequest(req));
		eng.destroy();
		return resp;
	}

	/** J8's path: doc -> request -> export engine -> response; through an output generator; the request releases the doc. */
	@Test
	public void exportThroughEngine() {
		Doc doc = new Doc(new String[] { "a b" });
		final boolean[] destroyed = new boolean[1];
		doc.addMonitor(new FISTobjMonitor() {
			public void objectRevised(FISTobj o) { }
			public void objectDestroyed(FISTobj o) { destroyed[0] = true; }
		});
		// The doc is never incRef'd here, so the release by the request destroys it.
		DocexportFISTengineResponse resp = export(new DocexportFISTengineRequest(doc, "txt"));
		// A single page gives no form feed, only the CR LF line end.
		assertEquals("a b p0\r\n", new String(resp.getBuffer().toByteArray()));
		assertTrue(destroyed[0]);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A null spec array exports both docs whole. The generator hands back the same stream for
		// every call, so both docs land in out with a form feed between them, and the response
		// keeps no buffer.
		resp = export(new DocexportFISTengineRequest(new FISTdoc[] { doc3(), doc3() }, (FISTdocSpec[]) null, "txt", false, false, false)
			.outputGen(new FISTengineOutputGen() {
				public OutputStream newOutputStream(FISTengine e, FISTengineRequest r, String[] fqns, int i) { return out; }
			}));
		assertNull(resp.getBuffer());
		assertEquals("one p0|#two p1|#three p2|#one p0|#two p1|#three p2|", out.toString().replace("\r\n", "|").replace('\f', '#'));
	}
}
