package belteVio.client;

import belteVio.FISTobj;
import belteVio.engine.DisplayFISTengine;
import belteVio.engine.DisplayFISTengineRequest;
import belteVio.engine.DisplayFISTengineResponse;
import belteVio.engine.FISTengineResponse;
import belteVio.engine.FISTengineTicket;
import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTraster;
import belteVio.imaging.FISTrasterMap;
import belteVio.imaging.FISTrasterTransform;
import belteVio.imaging.FISTrasterTransformWriter;
import belteVio.imaging.StdFISTrasterTransform;
import belteVio.imaging.StdIntFISTraster;
import belteVio.ui.FISTuiRasterDisplay;
import belteVio.ui.FISTuiRasterDisplayController;

/**
 * Shows a raster or a graphic in a FISTuiRasterDisplay, rendered by a DisplayFISTengine. Both are
 * handed to it. The image is rendered again on each display, resize, transform, align and image
 * map change (the map is monitored, so a map changed in place shows too); each change revises
 * the client so its tools and beans resync. A drag zooms to the dragged rectangle, a click zooms
 * in (Shift-click out), keys pan and scroll.
 */
public class DisplayFISTclient extends BaseFISTclient implements FISTuiRasterDisplayController {

	private FISTuiRasterDisplay itsUi;
	private DisplayFISTengine itsEngine;
	private StdFISTrasterTransform itsTransform=new StdFISTrasterTransform();
	private FISTraster itsImageRaster;
	private FISTgraphic itsImageGraphic;
	private Object itsRefFrame;
	private int itsAlign=1;
	private FISTrasterMap itsImageMap;
	private int itsDisplayW=0, itsDisplayH=0;
	private FISTengineTicket itsTicket;
	private boolean itsLoading=false;
	private int[] itsSelectRect;

	public DisplayFISTclient() {
		ref(itsTransform);
		monitor(itsTransform);
	}

	public DisplayFISTclient(FISTuiRasterDisplay ui, DisplayFISTengine engine) {
		this();
		setEngine(engine);
		setUiDisplay(ui);
	}

	/**
	 * The engine that renders the display.
	 */
	public void setEngine(DisplayFISTengine engine) {
		synchronized(this) {
			if(engine==itsEngine)
				return;
			deref(itsEngine);
			itsEngine=engine;
			ref(engine);
		}
		render(DisplayFISTengineRequest.DEFAULT_QUALITY);
	}

	/**
	 * Attaches the display widget (null detaches): it reports to this client and pans and zooms
	 * through the client's live transform writer.
	 */
	public synchronized void setUiDisplay(FISTuiRasterDisplay ui) {
		if(itsUi!=null)
			itsUi.setDisplayController(null);
		itsUi=ui;
		if(ui!=null) {
			ui.setTransformWriter(itsTransform);
			ui.setDragRectMode(true);
			ui.setClickZoomMode(true);
			ui.setDisplayController(this);
		}
	}

	public DisplayFISTengine getEngine() { return itsEngine; }

	/**
	 * Shows img through toImageXform (copied), replacing the current image. refFrame names what is
	 * shown (e.g. a page); scaledSmallImg, a small preview, is not used by this display.
	 */
	public void display(FISTraster img, FISTrasterTransform toImageXform, Object refFrame, FISTgraphic scaledSmallImg) {
		setImage(img, null, toImageXform, refFrame);
	}

	public void display(FISTgraphic graphic, FISTrasterTransform toGraphicXform, Object refFrame, FISTgraphic scaledSmallGraphic) {
		setImage(null, graphic, toGraphicXform, refFrame);
	}

	private void setImage(FISTraster img, FISTgraphic gr, FISTrasterTransform xform, Object refFrame) {
		synchronized(this) {
			FISTobj oldR=itsImageRaster, oldG=itsImageGraphic;
			itsImageRaster=img;
			itsImageGraphic=gr;
			ref(img);
			ref(gr);
			deref(oldR);
			deref(oldG);
			itsRefFrame=refFrame;
			if(xform!=null)
				loadTransform(xform);
			if(itsUi!=null)
				itsUi.rasterPending();
		}
		render(DisplayFISTengineRequest.DEFAULT_QUALITY);
		incRevision();
	}

	// copies xform into the client's transform without a render for each part
	private void loadTransform(FISTrasterTransform xform) {
		itsLoading=true;
		try {
			itsTransform.setZoom(xform.getZoomPercent());
			itsTransform.setCoarseRotation(xform.getCoarseRotation());
			itsTransform.setPan(xform.getPanX(), xform.getPanY());
		} finally {
			itsLoading=false;
		}
	}

	/**
	 * Copies the current transform into w and returns the shown refFrame, or null with no image.
	 */
	public synchronized Object loadXformGetRef(FISTrasterTransformWriter w) {
		if(w!=null) {
			w.setZoom(itsTransform.getZoomPercent());
			w.setCoarseRotation(itsTransform.getCoarseRotation());
			w.setPan(itsTransform.getPanX(), itsTransform.getPanY());
		}
		return getImageObject()==null ? null : itsRefFrame;
	}

	/**
	 * The live transform: a change through it renders again and revises the client.
	 */
	public FISTrasterTransformWriter getTransformWriter() { return itsTransform; }

	public FISTrasterTransform getTransform() { return itsTransform; }

	/**
	 * The raster or graphic shown, or null.
	 */
	public synchronized Object getImageObject() {
		return itsImageRaster!=null ? itsImageRaster : itsImageGraphic;
	}

	/**
	 * align 1 to 9, top left to bottom right, places an image smaller than the display.
	 */
	public void setAlign(int align) {
		itsAlign=align;
		render(DisplayFISTengineRequest.DEFAULT_QUALITY);
		incRevision();
	}

	public int getAlign() { return itsAlign; }

	public FISTrasterMap getImageMap() { return itsImageMap; }

	public void setImageMap(FISTrasterMap map) {
		synchronized(this) {
			if(map==itsImageMap)
				return;
			unmonitor(itsImageMap);
			deref(itsImageMap);
			itsImageMap=map;
			ref(map);
			monitor(map);
		}
		render(DisplayFISTengineRequest.DEFAULT_QUALITY);
		incRevision();
	}

	/**
	 * The dpi of the shown image, or 0 with none.
	 */
	public synchronized double getImageDPI() {
		if(itsImageRaster!=null)
			return itsImageRaster.getDPI();
		return itsImageGraphic!=null ? itsImageGraphic.getDPI() : 0;
	}

	/**
	 * Image size in image pixels, {0,0} with no image.
	 */
	protected synchronized int[] getImageSize() {
		if(itsImageRaster!=null)
			return new int[] { itsImageRaster.getWidth(), itsImageRaster.getHeight() };
		if(itsImageGraphic!=null)
			return new int[] { itsImageGraphic.getWidth(), itsImageGraphic.getHeight() };
		return new int[] { 0, 0 };
	}

	/**
	 * Pans so image point x,y is at the centre of the display.
	 */
	public void centerImagePoint(int x, int y) {
		double z=itsTransform.getZoomPercent()/100.0;
		itsTransform.setPan((int)Math.round(itsDisplayW/2-x*z), (int)Math.round(itsDisplayH/2-y*z));
	}

	/**
	 * Hook for subclasses to add overlays to each render request.
	 */
	protected void prepareRequest(DisplayFISTengineRequest req) {
	}

	/**
	 * Renders the image again and shows it when the engine is done.
	 */
	public void redisplay() {
		render(DisplayFISTengineRequest.DEFAULT_QUALITY);
	}

	// keeps the pan so the zoomed image covers the display where it is larger than it
	private void clampPan() {
		int[] sz=getImageSize();
		double[] m=itsTransform.getMatrix(sz[0], sz[1]);
		int w=(int)Math.round(Math.abs(m[0]*sz[0]+m[3]*sz[1]));
		int h=(int)Math.round(Math.abs(m[1]*sz[0]+m[4]*sz[1]));
		int px=itsTransform.getPanX(), py=itsTransform.getPanY();
		px=(w<=itsDisplayW) ? 0 : Math.max(itsDisplayW-w, Math.min(0, px));
		py=(h<=itsDisplayH) ? 0 : Math.max(itsDisplayH-h, Math.min(0, py));
		itsLoading=true;
		try {
			itsTransform.setPan(px, py);
		} finally {
			itsLoading=false;
		}
	}

	protected void render(int quality) {
		DisplayFISTengineRequest req;
		FISTengineTicket ticket;
		synchronized(this) {
			if(itsUi==null || itsEngine==null || itsDisplayW<=0 || itsDisplayH<=0)
				return;
			if(getImageObject()==null) {
				itsUi.clearDisplay();
				return;
			}
			clampPan();
			StdIntFISTraster disp=new StdIntFISTraster(FISTraster.FORMAT_RGB, itsDisplayW, itsDisplayH);
			if(itsImageRaster!=null)
				req=new DisplayFISTengineRequest(itsImageRaster, itsTransform, disp);
			else
				req=new DisplayFISTengineRequest(itsImageGraphic, itsTransform, disp);
			req.align(itsAlign).quality(quality).imageMap(itsImageMap);
			prepareRequest(req);
			ticket=itsEngine.submitUniqueRequest(this, req);
			itsTicket=ticket;
		}
		if(ticket!=null) {
			monitor(ticket);
			itsEngine.notifyOnResponseReady(ticket);
		}
	}

	// the engine's ticket is ready: show its display raster
	private void responseReady(FISTengineTicket ticket) {
		FISTengineResponse resp=itsEngine.getResponse(ticket);
		if(resp==null)
			return;
		boolean again=false;
		synchronized(this) {
			if(ticket==itsTicket && itsUi!=null && resp instanceof DisplayFISTengineResponse) {
				DisplayFISTengineResponse dr=(DisplayFISTengineResponse)resp;
				itsUi.setRaster(dr.getDisplayRaster());
				again=dr.getHighQualityWouldImprove();
			}
		}
		resp.destroy();
		if(again)
			render(DisplayFISTengineRequest.HIGH_QUALITY);
	}

	protected void monitoredObjRevised(FISTobj obj) {
		if(obj instanceof FISTengineTicket) {
			unmonitor(obj);
			responseReady((FISTengineTicket)obj);
		} else if(obj==itsTransform) {
			if(!itsLoading) {
				render(DisplayFISTengineRequest.DEFAULT_QUALITY);
				incRevision();
			}
		} else if(obj!=null && obj==itsImageMap) {
			render(DisplayFISTengineRequest.DEFAULT_QUALITY);
			incRevision();
		}
	}

	protected void localDestroy() {
		setUiDisplay(null);
		itsImageRaster=null;
		itsImageGraphic=null;
		itsImageMap=null;
		super.localDestroy();
	}

	// undo and redo: none here; AnnotateFISTclient keeps the stacks

	public void undo() {
	}

	public void redo() {
	}

	// FISTuiRasterDisplayController

	public void displayResized(FISTuiRasterDisplay display, int width, int height) {
		synchronized(this) {
			itsDisplayW=width;
			itsDisplayH=height;
		}
		render(DisplayFISTengineRequest.DEFAULT_QUALITY);
	}

	public void displayRect(FISTuiRasterDisplay display, int docLeft, int docTop, int docRight, int docBottom) {
	}

	public void requestUndo(FISTuiRasterDisplay display) { undo(); }

	public void requestRedo(FISTuiRasterDisplay display) { redo(); }

	public void selectRect(FISTuiRasterDisplay display, int dragFromX, int dragFromY, int dragToX, int dragToY) {
		itsSelectRect=new int[] { Math.min(dragFromX, dragToX), Math.min(dragFromY, dragToY),
			Math.max(dragFromX, dragToX), Math.max(dragFromY, dragToY) };
	}

	/**
	 * Zooms so the selected rectangle fills the display.
	 */
	public void finishSelectingRect(FISTuiRasterDisplay display) {
		int[] r=itsSelectRect;
		itsSelectRect=null;
		if(r==null || r[2]-r[0]<2 || r[3]-r[1]<2 || getImageObject()==null)
			return;
		double s=Math.min((double)itsDisplayW/(r[2]-r[0]), (double)itsDisplayH/(r[3]-r[1]));
		int[] o=getImageOrigin();
		double z=itsTransform.getZoomPercent();
		itsLoading=true;
		try {
			itsTransform.setZoom(z*s);
			itsTransform.setPan((int)Math.round((o[0]-r[0])*s), (int)Math.round((o[1]-r[1])*s));
		} finally {
			itsLoading=false;
		}
		render(DisplayFISTengineRequest.DEFAULT_QUALITY);
		incRevision();
	}

	/**
	 * Where the image's top left shows in the display: the pan, or the align position where the
	 * zoomed image is smaller than the display.
	 */
	public synchronized int[] getImageOrigin() {
		int[] sz=getImageSize();
		double[] m=itsTransform.getMatrix(sz[0], sz[1]);
		int w=(int)Math.round(Math.abs(m[0]*sz[0]+m[3]*sz[1]));
		int h=(int)Math.round(Math.abs(m[1]*sz[0]+m[4]*sz[1]));
		int col=(itsAlign-1)%3, row=(itsAlign-1)/3;
		int x=(w<itsDisplayW) ? (itsDisplayW-w)*col/2 : itsTransform.getPanX();
		int y=(h<itsDisplayH) ? (itsDisplayH-h)*row/2 : itsTransform.getPanY();
		return new int[] { x, y };
	}

	/**
	 * The display point where image point x,y shows.
	 */
	public synchronized int[] imageToDisplay(int x, int y) {
		int[] sz=getImageSize();
		int[] o=getImageOrigin();
		double[] m=itsTransform.getMatrix(sz[0], sz[1]);
		double ex=m[6]-itsTransform.getPanX()+o[0], ey=m[7]-itsTransform.getPanY()+o[1];
		return new int[] { (int)Math.round(m[0]*x+m[3]*y+ex), (int)Math.round(m[1]*x+m[4]*y+ey) };
	}

	/**
	 * The image point shown at display point x,y.
	 */
	public synchronized int[] displayToImage(int x, int y) {
		int[] sz=getImageSize();
		int[] o=getImageOrigin();
		double[] m=itsTransform.getMatrix(sz[0], sz[1]);
		double u=x-(m[6]-itsTransform.getPanX()+o[0]), v=y-(m[7]-itsTransform.getPanY()+o[1]);
		double det=m[0]*m[4]-m[1]*m[3];
		if(det==0)
			return new int[] { 0, 0 };
		return new int[] { (int)Math.floor((m[4]*u-m[3]*v)/det), (int)Math.floor((m[0]*v-m[1]*u)/det) };
	}

	/**
	 * Arrows pan by a tenth of the display, Page Up/Down by a display height less a tenth, Home
	 * and End go to the top and the bottom.
	 */
	public boolean keyClick(FISTuiRasterDisplay display, int key, int countAdd, int countMult) {
		int n=Math.max(countAdd, 1)*Math.max(countMult, 1);
		int dx=0, dy=0, sx=Math.max(itsDisplayW/10, 1), sy=Math.max(itsDisplayH/10, 1);
		switch(key) {
		case FISTuiRasterDisplay.DISPLAYKEY_UP: dy=sy*n; break;
		case FISTuiRasterDisplay.DISPLAYKEY_DOWN: dy=-sy*n; break;
		case FISTuiRasterDisplay.DISPLAYKEY_LEFT: dx=sx*n; break;
		case FISTuiRasterDisplay.DISPLAYKEY_RIGHT: dx=-sx*n; break;
		case FISTuiRasterDisplay.DISPLAYKEY_PAGEUP: dy=(itsDisplayH-sy)*n; break;
		case FISTuiRasterDisplay.DISPLAYKEY_PAGEDOWN: dy=-(itsDisplayH-sy)*n; break;
		case FISTuiRasterDisplay.DISPLAYKEY_HOME: dy=Integer.MAX_VALUE/2; break;
		case FISTuiRasterDisplay.DISPLAYKEY_END: dy=-Integer.MAX_VALUE/2; break;
		default: return false;
		}
		itsTransform.setPan(itsTransform.getPanX()+dx, itsTransform.getPanY()+dy);
		return true;
	}

	public void menuChoice(FISTuiRasterDisplay display, String[] options, int nChoice) {
	}

	public void cursorPosChange(FISTuiRasterDisplay display, int basex, int basey) {
	}

	public void mouseClick(FISTuiRasterDisplay display, int x, int y, boolean pressed, boolean ctrldown) {
	}
}
