/*
 * Shows a raster on an AWT canvas and turns mouse and key input into panning, zooming, rectangle
 * selection and annotation. setRaster converts the raster to an AWT image once; paint draws it
 * over the clear colour into an offscreen buffer, shifted by any pan drag in progress, then adds
 * the border, a red selection rectangle and the annotator's shapes. While annotating, mouse events
 * go first to the annotator; otherwise they update the drag fields, and mouseUp commits a pan or
 * click-zoom through the transform writer. After a resize, pan or zoom, the visible area is
 * reported to the display controller.
 */
package belteVio.ui.awt;

import belteVio.imaging.ByteFISTraster;
import belteVio.imaging.FISTraster;
import belteVio.imaging.FISTrasterScreen;
import belteVio.imaging.FISTrasterTransformWriter;
import belteVio.imaging.IntFISTraster;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.FISTuiRasterAnnotateController;
import belteVio.ui.FISTuiRasterDisplayController;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

/**
 * The raster display widget. Display side: shows the FISTraster it is given and reports resizes,
 * the visible area, keys, clicks, drags and rectangle selection to its
 * FISTuiRasterDisplayController; a plain drag pans through the transform writer, in drag-rect mode
 * a drag selects a rectangle and a right-button drag pans. Annotate side: the annotate
 * controller, mode and selection shapes; while a mode other than ANNOTATEMODE_OFF is set, the
 * left button goes to the annotate handlers, and a right-button drag still pans.
 */
public class AwtFISTuiRasterAnnotate extends Canvas implements FISTuiRasterAnnotate, ActionListener {

	/**
	 * Each call to the controller goes through a local copy checked for null, so a null controller
	 * just silences reports.
	 */
	private FISTuiRasterDisplayController itsController;
	/**
	 * Holds pan and zoom; mouseUp changes it and reportDisplayRect reads its matrix. While it is
	 * null there is no panning, click-zoom or area report.
	 */
	private FISTrasterTransformWriter itsWriter;
	private Image itsImage;
	/**
	 * Colours are ARGB ints; paint builds Colors with hasAlpha false, so the top byte is ignored.
	 */
	private int itsClearColor=0xff808080;
	private int itsBorderWidth=0, itsBorderBg=0xff808080, itsBorderColor=0xff000000;
	private boolean itsReverseKeys=false, itsDragRect=false, itsClickZoom=false;
	private double itsClickZoomScale=2.0;
	private int itsSelectMode=0;
	private boolean itsWatchCursor=false, itsWatchClicks=false;
	/**
	 * Last positive size seen by reshape; zero until the first layout, which keeps
	 * setDisplayController and reportDisplayRect from reporting.
	 */
	private int itsWidth=0, itsHeight=0;
	// drag state: where the button went down, where it is now, and whether a drag is going on
	private int itsFromX, itsFromY, itsToX, itsToY;
	/**
	 * itsMoved turns true once the pointer strays more than 2 pixels from the press on either
	 * axis; itsRectDrag is fixed at press time from drag-rect mode and the button.
	 */
	private boolean itsDragging=false, itsMoved=false, itsRectDrag=false;
	/**
	 * Kept so actionPerformed can hand the controller the same option list the menu was built
	 * from.
	 */
	private String[] itsPopupOptions;

	// annotate side
	private FISTuiRasterAnnotateController itsAnnotController;
	/**
	 * Unless the mode is not ANNOTATEMODE_OFF and an annotate controller is set, all mouse input
	 * goes to the display handling; see isAnnotating.
	 */
	private int itsAnnotateMode=ANNOTATEMODE_OFF;
	// draws the modes' shapes, the selection handles and the drags
	private AwtFISTuiAnnotator itsAnnotator=new AwtFISTuiAnnotator(this, this);

	public AwtFISTuiRasterAnnotate() {
	}


	// FISTuiRasterDisplay

	public void setDisplayController(FISTuiRasterDisplayController con) {
		itsController=con;
		// A newly set controller is told the current size at once, since reshape reports only
		// changes.
		if(con!=null && itsWidth>0 && itsHeight>0)
			con.displayResized(this, itsWidth, itsHeight);
	}

	public double getDisplayDPI() { return 72.0; }

	public double getDisplayPixelAspectRatio() { return 1.0; }

	public void setClearColor(int clearColour) {
		itsClearColor=clearColour;
		repaint();
	}

	public void setBorder(int pixelWidth, int bgColor, int borderColor) {
		itsBorderWidth=pixelWidth;
		itsBorderBg=bgColor;
		itsBorderColor=borderColor;
		repaint();
	}

	/**
	 * Shows img; rasters of 32 bit RGB ints or 8 bit grey bytes are shown, others show as clear.
	 */
	public void setRaster(FISTraster img) {
		// Conversion happens here once, so paint only draws the cached image.
		itsImage=toImage(img);
		repaint();
	}

	public Image getImage() { return itsImage; }

	/**
	 * An AWT image of the raster, or null for a raster whose pixels cannot be read here.
	 */
	public static Image toImage(FISTraster r) {
		// A missing or empty raster gives null, which paint treats as nothing to draw.
		if(r==null || r.getWidth()<=0 || r.getHeight()<=0)
			return null;
		int w=r.getWidth(), h=r.getHeight();
		// TYPE_INT_RGB ignores any alpha byte, so int pixels are read as 0xRRGGBB.
		BufferedImage img=new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		if(r instanceof IntFISTraster && ((IntFISTraster)r).getIntBuffer()!=null) {
			IntFISTraster ir=(IntFISTraster)r;
			// Copies the whole int buffer with the raster's own offset and line stride as
			// scansize, so any padding at row ends is skipped.
			img.setRGB(0, 0, w, h, ir.getIntBuffer(), ir.getIntBufferOffset(), ir.getIntBufferLineIncr());
		} else if(r instanceof ByteFISTraster && ((ByteFISTraster)r).getByteBuffer()!=null
			&& r.getFormat()==FISTraster.FORMAT_GRAY) {
			ByteFISTraster br=(ByteFISTraster)r;
			byte[] b=br.getByteBuffer();
			int off=br.getByteBufferOffset(), inc=br.getByteBufferLineIncr();
			int[] row=new int[w];
			for(int y=0; y<h; y++) {
				for(int x=0; x<w; x++) {
					// The pixel at (x, y) sits at off+y*inc+x; &0xff turns the signed byte into 0
					// to 255, and the same grey fills all three channels, e.g. byte 0x80 gives
					// 0x808080.
					int v=b[off+y*inc+x]&0xff;
					row[x]=(v<<16)|(v<<8)|v;
				}
				// Writing row by row needs only one w-int array rather than a full w*h copy.
				img.setRGB(0, y, w, 1, row, 0, w);
			}
		} else {
			return null;
		}
		return img;
	}

	public void reloadRaster() { repaint(); }

	public void rasterPending() {
		repaint();
	}

	public void clearDisplay() {
		itsImage=null;
		repaint();
	}

	public void setTransformWriter(FISTrasterTransformWriter rastWriter) { itsWriter=rastWriter; }

	public void setReverseArrowKeys(boolean reverse) { itsReverseKeys=reverse; }

	public void setDragRectMode(boolean dragRect) { itsDragRect=dragRect; }


	public void setClickZoomMode(boolean clickZoom) { itsClickZoom=clickZoom; }

	public void setClickZoomScale(double scale) { itsClickZoomScale=scale; }

	public void setSelectMode(int mode) { itsSelectMode=mode; }

	public void setWatchCursorPos(boolean watch) { itsWatchCursor=watch; }

	public void setWatchMouseClicks(boolean watch) { itsWatchClicks=watch; }

	public void displayPopupMenu(String[] options) {
		itsPopupOptions=options;
		PopupMenu menu=new PopupMenu();
		for(int i=0; i<options.length; i++) {
			MenuItem mi=new MenuItem(options[i]);
			// The index as command text lets actionPerformed map a choice back to its option.
			mi.setActionCommand(""+i);
			mi.addActionListener(this);
			menu.add(mi);
		}
		// AWT requires a PopupMenu to be added to the component before show; it appears at the
		// last press or drag point.
		add(menu);
		menu.show(this, itsToX, itsToY);
	}

	public void actionPerformed(ActionEvent e) {
		FISTuiRasterDisplayController con=itsController;
		if(con!=null)
			con.menuChoice(this, itsPopupOptions, Integer.parseInt(e.getActionCommand()));
	}

	/**
	 * No screen is supported.
	 */
	public boolean canScreen() { return false; }

	public void setScreen(FISTrasterScreen screen) { }

	// size

	public void reshape(int x, int y, int w, int h) {
		super.reshape(x, y, w, h);
		// Zero sizes and repeats of the current size are skipped, so the controller hears only of
		// real changes.
		if(w>0 && h>0 && (w!=itsWidth || h!=itsHeight)) {
			itsWidth=w;
			itsHeight=h;
			FISTuiRasterDisplayController con=itsController;
			if(con!=null)
				con.displayResized(this, w, h);
			reportDisplayRect();
		}
	}

	public Dimension preferredSize() { return new Dimension(400, 400); }

	public Dimension minimumSize() { return new Dimension(40, 40); }

	/**
	 * Tells the controller the visible area in document coordinates, through the inverse of
	 * the transform writer's mapping.
	 */
	protected void reportDisplayRect() {
		FISTuiRasterDisplayController con=itsController;
		FISTrasterTransformWriter w=itsWriter;
		if(con==null || w==null || itsWidth<=0)
			return;
		// The code takes the screen point as (m[0]*x+m[3]*y+m[6], m[1]*x+m[4]*y+m[7]) and inverts
		// that mapping below.
		double[] m=w.getMatrix(0, 0);
		double det=m[0]*m[4]-m[1]*m[3];
		// A zero determinant means the mapping has no inverse, so no area is reported.
		if(det==0)
			return;
		// All four display corners are mapped back and their bounding box kept, so rotations or
		// flips still give l<=r and t<=b.
		int l=Integer.MAX_VALUE, t=Integer.MAX_VALUE, r=Integer.MIN_VALUE, b=Integer.MIN_VALUE;
		for(int i=0; i<4; i++) {
			// Bit 0 of i picks the left or right edge and bit 1 the top or bottom, giving (0,0),
			// (w,0), (0,h) and (w,h).
			double x=(i&1)==0 ? 0 : itsWidth, y=(i&2)==0 ? 0 : itsHeight;
			x-=m[6];
			y-=m[7];
			// E.g. zoom 2 with pan (10,20): m holds 2,0,_,0,2,_,10,20, det is 4, and corner
			// (400,400) becomes (780/4, 760/4) = (195,190); floor rounds negative values down.
			int dx=(int)Math.floor((m[4]*x-m[3]*y)/det), dy=(int)Math.floor((m[0]*y-m[1]*x)/det);
			l=Math.min(l, dx);
			r=Math.max(r, dx);
			t=Math.min(t, dy);
			b=Math.max(b, dy);
		}
		con.displayRect(this, l, t, r, b);
	}

	// keys

	/**
	 * Arrows, Home, End, PgUp, PgDn and Insert go to keyClick (Shift counts 10); Ctrl-Z and Ctrl-Y
	 * ask for undo and redo.
	 */
	public boolean keyDown(Event e, int key) {
		// While annotating, the annotator sees keys first and may consume them.
		if(isAnnotating() && itsAnnotator.keyDown(e, key))
			return true;
		FISTuiRasterDisplayController con=itsController;
		if(con==null)
			return false;
		// 26 and 25 are the ASCII control codes for Ctrl-Z and Ctrl-Y, which may arrive in place
		// of the letter.
		if(e.controlDown() && (key=='z' || key=='Z' || key==26)) {
			con.requestUndo(this);
			return true;
		}
		if(e.controlDown() && (key=='y' || key=='Y' || key==25)) {
			con.requestRedo(this);
			return true;
		}
		int k=0;
		switch(key) {
		// Reversed mode swaps each arrow with its opposite.
		case Event.UP: k=itsReverseKeys ? DISPLAYKEY_DOWN : DISPLAYKEY_UP; break;
		case Event.DOWN: k=itsReverseKeys ? DISPLAYKEY_UP : DISPLAYKEY_DOWN; break;
		case Event.LEFT: k=itsReverseKeys ? DISPLAYKEY_RIGHT : DISPLAYKEY_LEFT; break;
		case Event.RIGHT: k=itsReverseKeys ? DISPLAYKEY_LEFT : DISPLAYKEY_RIGHT; break;
		case Event.HOME: k=DISPLAYKEY_HOME; break;
		case Event.END: k=DISPLAYKEY_END; break;
		case Event.PGUP: k=DISPLAYKEY_PAGEUP; break;
		case Event.PGDN: k=DISPLAYKEY_PAGEDOWN; break;
		case Event.INSERT: k=DISPLAYKEY_INSERT; break;
		default: return false;
		}
		// Shift multiplies the count to 10; the controller's return value tells AWT whether the
		// key was used.
		return con.keyClick(this, k, 1, e.shiftDown() ? 10 : 1);
	}

	// mouse

	public boolean isAnnotating() {
		return itsAnnotateMode!=ANNOTATEMODE_OFF && itsAnnotController!=null;
	}

	public boolean mouseDown(Event e, int x, int y) {
		// Focus is taken on press so that keyDown receives later keys.
		requestFocus();
		FISTuiRasterDisplayController con=itsController;
		// Click watching runs before the annotator, so it sees every press, even one the annotator
		// then consumes.
		if(itsWatchClicks && con!=null)
			con.mouseClick(this, x, y, true, e.controlDown());
		if(isAnnotating() && annotMouseDown(e, x, y))
			return true;
		itsFromX=itsToX=x;
		itsFromY=itsToY=y;
		itsDragging=true;
		itsMoved=false;
		// a right-button drag pans also in drag-rect mode
		itsRectDrag=itsDragRect && !e.metaDown();
		return true;
	}

	public boolean mouseDrag(Event e, int x, int y) {
		if(isAnnotating() && annotMouseDrag(e, x, y))
			return true;
		if(!itsDragging)
			return true;
		itsToX=x;
		itsToY=y;
		// The 2-pixel threshold keeps a slightly shaky click from counting as a drag; once set,
		// itsMoved stays true until the next press.
		itsMoved=itsMoved || Math.abs(x-itsFromX)>2 || Math.abs(y-itsFromY)>2;
		FISTuiRasterDisplayController con=itsController;
		if(itsRectDrag && itsMoved && con!=null)
			con.selectRect(this, itsFromX, itsFromY, x, y);
		repaint();
		return true;
	}

	public boolean mouseUp(Event e, int x, int y) {
		FISTuiRasterDisplayController con=itsController;
		if(itsWatchClicks && con!=null)
			con.mouseClick(this, x, y, false, e.controlDown());
		if(isAnnotating() && annotMouseUp(e, x, y))
			return true;
		// A release with no drag of our own, e.g. when the annotator took the press, changes
		// nothing.
		if(!itsDragging)
			return true;
		itsDragging=false;
		itsToX=x;
		itsToY=y;
		itsMoved=itsMoved || Math.abs(x-itsFromX)>2 || Math.abs(y-itsFromY)>2;
		FISTrasterTransformWriter w=itsWriter;
		// A moved rect drag selects, any other moved drag pans, and a still click zooms only in
		// click-zoom mode.
		if(itsMoved && itsRectDrag) {
			if(con!=null) {
				con.selectRect(this, itsFromX, itsFromY, x, y);
				con.finishSelectingRect(this);
			}
		} else if(itsMoved && w!=null) {
			// Pan moves by the whole drag offset, matching the shift paint showed during the drag.
			w.setPan(w.getPanX()+x-itsFromX, w.getPanY()+y-itsFromY);
			reportDisplayRect();
		} else if(!itsMoved && itsClickZoom && w!=null) {
			// Shift zooms out by the same factor.
			double s=e.shiftDown() ? 1/itsClickZoomScale : itsClickZoomScale;
			w.setZoom(w.getZoomPercent()*s);
			// Keeps the clicked point still: with pan 0, click x 100 and s 2, the image point 100
			// pixels from the pan origin moves to 200 from the new pan of -100, so it stays at
			// 100.
			w.setPan((int)Math.round(x-(x-w.getPanX())*s), (int)Math.round(y-(y-w.getPanY())*s));
			reportDisplayRect();
		}
		repaint();
		return true;
	}

	public boolean mouseMove(Event e, int x, int y) {
		FISTuiRasterDisplayController con=itsController;
		if(itsWatchCursor && con!=null)
			con.cursorPosChange(this, x, y);
		// Cursor reports come before the annotate check, so they go on in every mode.
		return isAnnotating() ? annotMouseMove(e, x, y) : true;
	}

	// painting

	public void update(Graphics g) { paint(g); }

	public void paint(Graphics g) {
		Dimension d=size();
		if(d.width<=0 || d.height<=0)
			return;
		// The offscreen buffer avoids flicker; when createImage returns null, as before the peer
		// exists, drawing goes straight to g.
		Image buf=createImage(d.width, d.height);
		Graphics bg=buf!=null ? buf.getGraphics() : g;
		bg.setColor(new Color(itsClearColor, false));
		bg.fillRect(0, 0, d.width, d.height);
		Image img=itsImage;
		if(img!=null) {
			int ox=0, oy=0;
			// a pan drag shows the image moved until the new render comes
			if(itsDragging && itsMoved && !itsRectDrag) {
				ox=itsToX-itsFromX;
				oy=itsToY-itsFromY;
			}
			bg.drawImage(img, ox, oy, this);
		}
		if(itsBorderWidth>0) {
			bg.setColor(new Color(itsBorderColor, false));
			// Draws itsBorderWidth nested one-pixel outlines inward; width 2 gives outlines at
			// inset 0 and 1.
			for(int i=0; i<itsBorderWidth; i++)
				bg.drawRect(i, i, d.width-1-2*i, d.height-1-2*i);
		}
		// The red rectangle is hidden while annotating, as the annotator draws its own drags.
		if(itsDragging && itsMoved && itsRectDrag && !isAnnotating()) {
			bg.setColor(Color.red);
			bg.drawRect(Math.min(itsFromX, itsToX), Math.min(itsFromY, itsToY),
				Math.abs(itsToX-itsFromX), Math.abs(itsToY-itsFromY));
		}
		// Annotation shapes come last so they lie over the raster, border and selection.
		paintAnnotate(bg);
		if(buf!=null) {
			// Only the buffer's own Graphics is disposed; g belongs to the caller.
			bg.dispose();
			g.drawImage(buf, 0, 0, this);
		}
	}

	// FISTuiRasterAnnotate: the annotate side

	public void setAnnotateController(FISTuiRasterAnnotateController control) {
		itsAnnotController=control;
		// The annotator keeps its own controller and mode, so both setters forward to it.
		itsAnnotator.setController(control);
	}


	public void setAnnotateMode(int annotateMode) {
		itsAnnotateMode=annotateMode;
		itsAnnotator.setMode(annotateMode);
	}

	public int getAnnotateMode() { return itsAnnotateMode; }

	public void setAnnotateConstrainRatio(double maxSize) {
		itsAnnotator.setConstrainRatio(maxSize);
	}

	public void setAnnotateSelectionLine(int x1, int y1, int x2, int y2, boolean clearFirst, boolean useLineHeightCursor) {
		// Kind 1 marks a line and 2 a rectangle; setSelection passes that choice on as the
		// annotator's line flag.
		setSelection(1, x1, y1, x2, y2);
	}

	public void setAnnotateSelectionRect(int l, int t, int r, int b, boolean clearFirst, boolean useLineHeightCursor) {
		setSelection(2, l, t, r, b);
	}

	private void setSelection(int kind, int x1, int y1, int x2, int y2) {
		itsAnnotator.setSelection(new int[] { x1, y1, x2, y2 }, kind==1);
	}

	public void clearAnnotateSelection() {
		itsAnnotator.setSelection(null, false);
	}

	public void setAnnotateSelectionMouseClicks() { }

	/**
	 * Draws the selection shapes over the raster.
	 */
	protected void paintAnnotate(Graphics g) {
		itsAnnotator.paint(g);
	}

	/**
	 * Mouse handlers of the annotate modes; true when the event was used.
	 */
	protected boolean annotMouseDown(Event e, int x, int y) { return itsAnnotator.mouseDown(e, x, y); }

	protected boolean annotMouseDrag(Event e, int x, int y) { return itsAnnotator.mouseDrag(e, x, y); }

	protected boolean annotMouseUp(Event e, int x, int y) { return itsAnnotator.mouseUp(e, x, y); }

	protected boolean annotMouseMove(Event e, int x, int y) { return true; }
}
