/*
 * Drives StdFISTengine with DisplayFISTengineRequests that render a raster or a StdFISTgraphic
 * into a display raster, then reads single pixels back. respond submits a request, waits for the
 * response and destroys the engine, so each render gets a fresh engine. The priority test instead
 * keeps one engine whose worker is held inside Gate while the queue is filled. The other tests
 * cover zoom, rotation and alignment, layer filters, overlays, display and image maps, quality,
 * and the release of request inputs.
 */
package belteVio.engine;

import static org.junit.Assert.*;

import belteVio.FISTobj;
import belteVio.FISTobjMonitor;
import belteVio.imaging.BaseFISTgraphicFilter;
import belteVio.imaging.BaseFISTimaging;
import belteVio.imaging.FISTrasterMap;
import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.imaging.StdFISTgraphic;
import belteVio.imaging.StdFISTrasterMap;
import belteVio.imaging.StdFISTrasterTransform;
import belteVio.imaging.StdIntFISTraster;

import java.util.Vector;

import org.junit.Test;

public class StdFISTengineTest {

	static final int RED = 0xFF0000, WHITE = 0xFFFFFF;

	/**
	 * Casts to StdIntFISTraster, the type of every display raster these tests pass in.
	 */
	static int px(FISTraster r, int x, int y) {
		return ((StdIntFISTraster) r).getColor(x, y);
	}

	static DisplayFISTengineResponse respond(DisplayFISTengineRequest req) {
		StdFISTengine eng = new StdFISTengine();
		FISTengineTicket t = eng.submitRequest(req);
		DisplayFISTengineResponse resp = (DisplayFISTengineResponse) eng.waitForResponse(t);
		eng.destroy();
		return resp;
	}

	static FISTraster render(DisplayFISTengineRequest req) {
		return respond(req).getDisplayRaster();
	}

	/** J9: a 2x3 raster zoomed 200 %, turned 90 degrees clockwise and centred (align 5) in a 10x10 display. */
	@Test
	public void rasterZoomedRotatedAligned() {
		StdIntFISTraster src = new StdIntFISTraster(FISTraster.FORMAT_RGB, 2, 3);
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 2; x++) src.setPixel(x, y, (y << 4) | x);
		StdFISTrasterTransform xf = new StdFISTrasterTransform();
		xf.setZoom(200);
		xf.setCoarseRotation(90);
		// Zoom 200 makes the 2x3 source 4x6, and the turn makes it 6x4. Align 5 centres it at (10
		// - 6) / 2 = 2 and (10 - 4) / 2 = 3.
		FISTraster out = render(new DisplayFISTengineRequest(src, xf, new StdIntFISTraster(FISTraster.FORMAT_RGB, 10, 10)).align(5));
		// turned image is 6 wide, 4 high, at (2,3); source (x,y) lands at column 2 + 2*(2-y), row 3 + 2*x
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 2; x++) {
				assertEquals((y << 4) | x, px(out, 2 + 2 * (2 - y), 3 + 2 * x));
				// Zoom 200 fills a 2x2 block per source pixel; this checks the opposite corner of
				// each block.
				assertEquals((y << 4) | x, px(out, 3 + 2 * (2 - y), 4 + 2 * x));
			}
		// Column 1 is left of the image, row 2 is above it, and (8,7) lies past its right and
		// bottom edges, which end at column 7 and row 6; the display stays white there.
		assertEquals(WHITE, px(out, 1, 3));
		assertEquals(WHITE, px(out, 2, 2));
		assertEquals(WHITE, px(out, 8, 7));
	}

	static class Invert extends BaseFISTimaging implements FISTrasterMap {
		/**
		 * XOR with white flips every RGB channel, so red becomes 0x00FFFF and black becomes white.
		 */
		public int mapColor(int format, int c) { return c ^ WHITE; }
	}

	/** J9: a graphic with a raster, a filtered layer, an overlay at half opacity; display and image maps; hidden rasters. */
	@Test
	public void graphicLayersOverlayMaps() {
		StdFISTgraphic g = new StdFISTgraphic();
		g.incRef(); // held here across the requests
		g.setBounds(0, 0, 10, 10);
		g.brushColor(FISTraster.FORMAT_RGB, RED);
		g.fillRect(0, 0, 4, 4);
		g.incLayer("hidden");
		g.fillRect(6, 6, 4, 4);
		g.decLayer("hidden");
		// The last row 6, 0, 1 shifts everything drawn after it 6 pixels right, so the 2x2 raster
		// lands at (6,0).
		g.applyTransform(new double[] { 1, 0, 0, 0, 1, 0, 6, 0, 1 });
		g.strokeRaster(new StdIntFISTraster(FISTraster.FORMAT_RGB, 2, 2)); // black, at (6,0)
		StdFISTgraphic ov = new StdFISTgraphic();
		ov.brushColor(FISTraster.FORMAT_GRAY, 0);
		ov.fillRect(0, 6, 4, 4);
		StdFISTrasterMap contrast = new StdFISTrasterMap();
		contrast.setContrast(-100); // everything mid gray
		DisplayFISTengineRequest req = new DisplayFISTengineRequest(g, new StdFISTrasterTransform(), new StdIntFISTraster(FISTraster.FORMAT_RGB, 10, 10))
			.filterLayer("hidden", new BaseFISTgraphicFilter() {
				// Returning false suppresses everything on the "hidden" layer, which is why (8,8)
				// stays white.
				public boolean filterDoOutput(boolean b) { return false; }
			}).overlay(ov, 0.5);
		FISTraster out = render(req);
		assertEquals(RED, px(out, 2, 2));
		assertEquals(WHITE, px(out, 8, 8));
		assertEquals(0, px(out, 6, 1));
		// A black overlay at opacity 0.5 over white gives about 0x80 per channel; the bounds allow
		// for rounding.
		int half = px(out, 2, 8) & 0xFF;
		assertTrue(half > 0x70 && half < 0x90);
		out = render(new DisplayFISTengineRequest(g, new StdFISTrasterTransform(), new StdIntFISTraster(FISTraster.FORMAT_RGB, 10, 10)).displayMap(contrast));
		// Contrast -100 maps the red square and the white background to the same value.
		assertEquals(px(out, 2, 2), px(out, 5, 5));
		out = render(new DisplayFISTengineRequest(g, new StdFISTrasterTransform(), new StdIntFISTraster(FISTraster.FORMAT_RGB, 12, 12)).imageMap(new Invert()).hideRasters());
		// Red inverts to 0x00FFFF; the hidden raster shows as white, and the image map turns it to
		// black.
		assertEquals(0x00FFFF, px(out, 2, 2));
		assertEquals(0, px(out, 6, 1)); // hidden raster: white, inverted
		// The image map leaves the display background beyond the 10x10 graphic untouched.
		assertEquals(WHITE, px(out, 11, 11)); // outside the image
	}

	/** J9: high quality blends a zoomed raster's pixels, low leaves a graphic's edge unblended; each says whether high would improve. */
	@Test
	public void quality() {
		StdIntFISTraster src = new StdIntFISTraster(FISTraster.FORMAT_RGB, 2, 1);
		src.setPixel(1, 0, WHITE); // black, white
		src.incRef(); // held here across the requests
		StdFISTrasterTransform xf = new StdFISTrasterTransform();
		xf.setZoom(400);
		StdFISTgraphic g = new StdFISTgraphic();
		g.incRef();
		g.setBounds(0, 0, 4, 1);
		g.applyTransform(new double[] { 0.5, 0, 0, 0, 0.5, 0, 0, 0, 1 });
		// Pixel 1 is half covered, so it turns grey only if the edge is blended.
		g.fillRect(0, 0, 3, 2); // black, 1.5 pixels wide
		// Requests 0 and 1 zoom the black-and-white raster 400 %, putting the colour change
		// between pixels 3 and 4. Requests 2 and 3 render the half-covered graphic.
		int[] q = { DisplayFISTengineRequest.DEFAULT_QUALITY, DisplayFISTengineRequest.HIGH_QUALITY, DisplayFISTengineRequest.DEFAULT_QUALITY, DisplayFISTengineRequest.LOW_QUALITY };
		boolean[] blended = { false, true, true, false };
		for (int i = 0; i < q.length; i++) {
			DisplayFISTengineRequest req = (i < 2) ? new DisplayFISTengineRequest(src, xf, new StdIntFISTraster(FISTraster.FORMAT_RGB, 8, 1))
				: new DisplayFISTengineRequest(g, new StdFISTrasterTransform(), new StdIntFISTraster(FISTraster.FORMAT_RGB, 4, 1));
			DisplayFISTengineResponse resp = respond(req.quality(q[i]));
			// Only the low byte is read; a value strictly between 0 and 0xFF means blending.
			// Default quality blends the graphic but not the zoomed raster.
			int c = px(resp.getDisplayRaster(), (i < 2) ? 3 : 1, 0) & 0xFF;
			assertEquals(blended[i], c > 0 && c < 0xFF);
			// getHighQualityWouldImprove is expected to be true exactly when the result was not
			// blended.
			assertEquals(!blended[i], resp.getHighQualityWouldImprove());
		}
	}

	/** A graphic whose replay waits until it is let go, to keep the worker busy. */
	static class Gate extends StdFISTgraphic {
		boolean open;
		public void getGraphic(FISTgraphicDest d) {
			synchronized (this) {
				// The loop re-checks open after every wake-up and ignores interrupts, so only
				// open() lets the replay, and with it the worker, go on.
				while (!open) try { wait(); } catch (InterruptedException e) { }
			}
		}
		synchronized void open() { open = true; notifyAll(); }
	}

	static DisplayFISTengineRequest req(int pri) {
		// Every filler request renders an empty graphic; only its priority matters.
		return new DisplayFISTengineRequest(new StdFISTgraphic(), new StdFISTrasterTransform(), new StdIntFISTraster(1, 2, 2)).priority(pri);
	}

	/** J9: priority order, a changed priority, cancel, unique ids and monitors hearing the tickets' revisions. */
	@Test
	public void priorityCancelUniqueNotify() throws Exception {
		StdFISTengine eng = new StdFISTengine();
		Gate gate = new Gate();
		final Vector heard = new Vector();
		FISTobjMonitor mon = new FISTobjMonitor() {
			public void objectRevised(FISTobj o) { heard.addElement(o); }
			public void objectDestroyed(FISTobj o) { }
		};
		FISTengineTicket busy = eng.submitRequest(new DisplayFISTengineRequest(gate, new StdFISTrasterTransform(), new StdIntFISTraster(1, 2, 2)));
		while (eng.changeTicketPriority(busy, 0)) Thread.sleep(5); // until the worker has taken it
		FISTengineTicket low = eng.submitRequest(req(FISTengineRequest.LOWER_PRIORITY));
		FISTengineTicket mid = eng.submitRequest(req(0));
		FISTengineTicket high = eng.submitRequest(req(FISTengineRequest.HIGHER_PRIORITY));
		FISTengineTicket moved = eng.submitRequest(req(FISTengineRequest.LOWER_PRIORITY));
		// Raised from the lowest value to 1000 while still queued, so it now runs first.
		assertTrue(eng.changeTicketPriority(moved, 1000));
		FISTengineTicket gone = eng.submitRequest(req(500));
		eng.cancelTicket(gone);
		// With u1 pending under "page", condSubmitUniqueRequest returns null. submitUniqueRequest
		// with the same key replaces u1 and cancels it.
		FISTengineTicket u1 = eng.submitUniqueRequest("page", req(-1000));
		assertNull(eng.condSubmitUniqueRequest("page", req(0)));
		FISTengineTicket u2 = eng.submitUniqueRequest("page", req(-1000));
		// The expected run order puts the highest priority first, with moved ahead of high; the
		// cancelled tickets are left out.
		FISTengineTicket[] order = { moved, high, mid, low, u2 };
		for (int i = 0; i < order.length; i++) {
			order[i].addMonitor(mon);
			eng.notifyOnResponseReady(order[i]);
		}
		gate.open();
		for (int i = 0; i < order.length; i++) assertNotNull(eng.waitForResponse(order[i]));
		assertTrue(gone.wasCancelled() && u1.wasCancelled());
		assertNull(eng.waitForResponse(gone));
		assertNull(eng.getResponse(u1));
		// Revision notices arrive asynchronously, so this waits up to about a second for all five.
		for (int i = 0; i < 100 && heard.size() < order.length; i++) Thread.sleep(10);
		assertEquals(order.length, heard.size());
		// The notices arrive in the same order as the expected run order above.
		for (int i = 0; i < order.length; i++) assertSame(order[i], heard.elementAt(i));
		// No "page" request is pending any more, so a conditional unique submit is now accepted.
		assertNotNull(eng.condSubmitUniqueRequest("page", req(0)));
		eng.destroy();
	}

	/** J7: the engine takes over a request nobody holds, and the request releases what it was given. */
	@Test
	public void requestReleasedAfterProcessing() {
		StdFISTgraphic ov = new StdFISTgraphic();
		ov.incRef();
		final boolean[] destroyed = new boolean[1];
		ov.addMonitor(new FISTobjMonitor() {
			public void objectRevised(FISTobj o) { }
			public void objectDestroyed(FISTobj o) { destroyed[0] = true; }
		});
		// The overlay is passed twice. The request has no other holder, so the engine takes it
		// over and releases it after processing.
		DisplayFISTengineRequest r = new DisplayFISTengineRequest(new StdIntFISTraster(1, 2, 2)).overlay(ov, 1).overlay(ov, 1);
		render(r).destroy();
		ov.decRef(1);
		// The test held the last reference, so the request released both overlay references it was
		// given.
		assertTrue(destroyed[0]);
	}
}
