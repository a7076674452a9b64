package belteVio.client;

import belteVio.FISTmodalPool;
import belteVio.FISTobj;
import belteVio.FISTposition;
import belteVio.LocalFISTenvironment;
import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTraster;
import belteVio.imaging.FISTrasterTransform;
import belteVio.imaging.FISTrasterTransformWriter;
import belteVio.imaging.StdFISTgraphic;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.FISTannotUtils;
import belteVio.imaging.annot.ImageFISTannotElem;
import belteVio.imaging.annot.TextFISTannotElem;
import belteVio.imaging.screen.BaseFISTscreenGroup;
import belteVio.engine.DisplayFISTengineRequest;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.FISTuiRasterAnnotateController;
import belteVio.ui.FISTuiRasterDisplay;
import belteVio.ui.FISTuiTextEditor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A DisplayFISTclient that shows annotation elements (in z-order) over the page and lets the user
 * draw, select, move, resize, reshape and delete them, with undo and redo. Elements are kept in
 * image coordinates at the image's DPI (their ref DPI). Note icons are drawn at their icon
 * positions, scaled by the icon scale, and their text is edited in a FISTuiTextEditor.
 */
public class AnnotateFISTclient extends DisplayFISTclient
	implements FISTuiRasterAnnotateController, AnnotateFISTclientDest, FISTmodalPool
{
	/** Hit tolerance in display pixels. */
	private static final int SLOP = 4;

	private Vector itsAnnots = new Vector();
	private int itsAnnotsListRev;
	private Hashtable itsIconPoses = new Hashtable();
	private double itsIconScale = 1.0;
	private int itsMode = FISTuiRasterAnnotate.ANNOTATEMODE_OFF;
	private FISTannotElem itsTemplate;
	private FISTannotElem itsCurElem;
	private Vector itsUndos = new Vector();
	private Vector itsRedos = new Vector();
	private Vector itsModals = new Vector();
	private FISTuiRasterAnnotate itsAnnotUi;
	private FISTgraphic itsOverlay;

	public AnnotateFISTclient() { }

	/** Attaches the display; an annotate widget also reports drawing and selection to this client. */
	public synchronized void setUiDisplay(FISTuiRasterDisplay ui)
	{
		if (itsAnnotUi != null)
			itsAnnotUi.setAnnotateController(null);
		super.setUiDisplay(ui);
		itsAnnotUi = (ui instanceof FISTuiRasterAnnotate) ? (FISTuiRasterAnnotate)ui : null;
		if (itsAnnotUi != null) {
			itsAnnotUi.setAnnotateController(this);
			itsAnnotUi.setAnnotateMode(itsMode);
		}
	}

	/** The annotations are drawn over the page as an overlay. */
	protected void prepareRequest(DisplayFISTengineRequest req)
	{
		super.prepareRequest(req);
		if (itsAnnots.size() > 0)
			req.overlay(getAnnotsOverlay(), 1.0);
	}

	/** The selection outline follows pans, zooms and resizes. */
	protected void monitoredObjRevised(FISTobj obj)
	{
		super.monitoredObjRevised(obj);
		if (obj == getTransform())
			showSelection();
	}
	public void displayResized(FISTuiRasterDisplay display, int width, int height)
	{
		super.displayResized(display, width, height);
		showSelection();
	}

	//--------------------------------------------------------------- displaying

	/**
	 * Shows img with the given annotations (FISTannotElem, not reffed by the caller for us) and
	 * icon positions (element to FISTposition); the selection and the undo stacks are cleared.
	 */
	public void display(FISTraster img, FISTrasterTransform toImageXform, Object refFrame,
	                                 FISTgraphic scaledSmallImg, Vector annots, Hashtable iconPoses)
	{
		loadAnnots(annots, iconPoses);
		display(img, toImageXform, refFrame, scaledSmallImg);
		showSelection();
	}
	public void display(FISTgraphic graphic, FISTrasterTransform toGraphicXform, Object refFrame,
	                                 FISTgraphic scaledSmallGraphic, Vector annots, Hashtable iconPoses)
	{
		loadAnnots(annots, iconPoses);
		display(graphic, toGraphicXform, refFrame, scaledSmallGraphic);
		showSelection();
	}
	private synchronized void loadAnnots(Vector annots, Hashtable iconPoses)
	{
		Vector old = itsAnnots;
		itsAnnots = new Vector();
		if (annots != null)
			for (int i = 0; i < annots.size(); i++) {
				itsAnnots.addElement(annots.elementAt(i));
				ref((FISTobj)annots.elementAt(i));
			}
		for (int i = 0; i < old.size(); i++)
			deref((FISTobj)old.elementAt(i));
		itsIconPoses = (iconPoses == null) ? new Hashtable() : (Hashtable)iconPoses.clone();
		itsCurElem = null;
		clearStack(itsUndos);
		clearStack(itsRedos);
		itsAnnotsListRev++;
		deref(itsOverlay);
		itsOverlay = null;
	}

	/**
	 * Loads the transform into xformWriter and reports every annotation (with its icon position) and
	 * the icon scale to dest; returns the reference frame.
	 */
	public synchronized Object loadXformAndAnnotsGetRef(FISTrasterTransformWriter xformWriter, AnnotateFISTclientDest dest)
	{
		Object ref = loadXformGetRef(xformWriter);
		if (dest != null) {
			for (int i = 0; i < itsAnnots.size(); i++) {
				FISTannotElem e = (FISTannotElem)itsAnnots.elementAt(i);
				FISTposition p = (FISTposition)itsIconPoses.get(e);
				if (p != null)  dest.addAnnotation(e, p);
				else  dest.addAnnotation(e);
			}
			dest.setIconScale(itsIconScale);
		}
		return ref;
	}

	/** The annotations drawn for the current image, in image coordinates at its DPI. */
	protected synchronized FISTgraphic getAnnotsOverlay()
	{
		if (itsOverlay == null) {
			double dpi = getImageDPI();
			StdFISTgraphic g = new StdFISTgraphic();
			g.setDPI(dpi);
			for (int i = 0; i < itsAnnots.size(); i++) {
				FISTannotElem e = (FISTannotElem)itsAnnots.elementAt(i);
				FISTposition p = (FISTposition)itsIconPoses.get(e);
				if ((p != null) && (e instanceof TextFISTannotElem) && (((TextFISTannotElem)e).getIcon() != null))
					FISTannotUtils.drawIcon(g, ((TextFISTannotElem)e).getIcon(), p.getX(), p.getY(), itsIconScale);
				else
					e.draw(g, scaleOf(e), dpi);
			}
			itsOverlay = g;
			ref(g);		// held while cached: each render request lets go of its own reference
		}
		return itsOverlay;
	}

	/** Image pixels per element unit. */
	private double scaleOf(FISTannotElem e)
	{
		double r = e.getRefDPI(), d = getImageDPI();
		return ((r > 0) && (d > 0)) ? d / r : 1.0;
	}

	/** Redraws the annotations and the selection, and tells the monitors. */
	protected void annotsChanged()
	{
		synchronized (this) {
			deref(itsOverlay);
			itsOverlay = null;
		}
		redisplay();
		showSelection();
		incRevision();
	}

	//--------------------------------------------------------------- list of annotations

	public synchronized int getAnnotsListRev() { return itsAnnotsListRev; }

	/** The annotations in z-order (back first), or null if there are none. */
	public synchronized FISTannotElem[] getAnnotations()
	{
		if (itsAnnots.size() == 0)  return null;
		FISTannotElem[] a = new FISTannotElem[itsAnnots.size()];
		itsAnnots.copyInto(a);
		return a;
	}

	/** Adds the element on top, as an undoable action. */
	public void addAnnotation(FISTannotElem e)
	{
		addAnnotation(e, null);
	}
	/** Adds the element on top with its icon position (null: a note icon is put at its own position). */
	public void addAnnotation(FISTannotElem e, FISTposition iconPos)
	{
		synchronized (this) {
			if (e.getRefDPI() <= 0)
				e.setRefDPI(getImageDPI());
			if ((e.getPos() == null) && (iconPos == null))
				e.place(iconSpot());
			if ((iconPos == null) && isIconElem(e))
				iconPos = e.getPos();
			if (iconPos != null)
				itsIconPoses.put(e, iconPos);
			insert(e, itsAnnots.size());
		}
		addUndo(new AnnotateFISTclientAddUndo(e));
	}

	/** Where a new element without a position goes: near the top left of the visible area. */
	private int[] iconSpot()
	{
		int[] r = displayToImage(0, 0);
		return new int[] { Math.max(0, r[0]) + 16, Math.max(0, r[1]) + 16 };
	}

	private void insert(FISTannotElem e, int i)
	{
		itsAnnots.insertElementAt(e, Math.max(0, Math.min(i, itsAnnots.size())));
		ref(e);
		itsAnnotsListRev++;
	}
	private int remove(FISTannotElem e)
	{
		int i = itsAnnots.indexOf(e);
		if (i < 0)  return i;
		itsAnnots.removeElementAt(i);
		if (itsCurElem == e)  itsCurElem = null;
		itsAnnotsListRev++;
		deref(e);
		return i;
	}

	// Undo primitives: none of these records an undo.

	void unaddElem(FISTannotElem e)
	{
		synchronized (this) { remove(e); }
		annotsChanged();
	}
	void readdElem(FISTannotElem e)
	{
		synchronized (this) { if (itsAnnots.indexOf(e) < 0)  insert(e, itsAnnots.size()); }
		annotsChanged();
	}
	void restoreDeletedElem(FISTannotElem e, int index)
	{
		synchronized (this) { if (itsAnnots.indexOf(e) < 0)  insert(e, index); }
		annotsChanged();
	}
	void redeleteElem(FISTannotElem e)
	{
		unaddElem(e);
	}
	/** Moves e to index i in the z-order; returns its old index, or -1 if it is not here. */
	int moveElemToIndex(FISTannotElem e, int i)
	{
		int old;
		synchronized (this) {
			old = itsAnnots.indexOf(e);
			if ((old < 0) || (i < 0) || (i >= itsAnnots.size()))  return -1;
			itsAnnots.removeElementAt(old);
			itsAnnots.insertElementAt(e, i);
			itsAnnotsListRev++;
		}
		annotsChanged();
		return old;
	}

	//--------------------------------------------------------------- mode and selection

	public synchronized int getAnnotateMode() { return itsMode; }
	/** The element the current drawing mode copies, or null. */
	public synchronized FISTannotElem getAnnotateTemplate() { return itsTemplate; }

	/**
	 * Sets the annotate mode. In select mode (1) e becomes the selection; in a drawing mode e is the
	 * template each drawn element copies.
	 */
	public void setAnnotateModeAndElem(int mode, FISTannotElem e)
	{
		synchronized (this) {
			itsMode = mode;
			if (mode == FISTuiRasterAnnotate.ANNOTATEMODE_SELECT) {
				itsTemplate = null;
				itsCurElem = (itsAnnots.indexOf(e) >= 0) ? e : null;
			} else {
				itsTemplate = e;
				itsCurElem = null;
			}
			if (itsAnnotUi != null) {
				itsAnnotUi.setAnnotateMode(mode);
				double r = 0;
				if (e instanceof ImageFISTannotElem) {
					ImageFISTannotElem ie = (ImageFISTannotElem)e;
					r = ie.getConstrainRatio() ? ie.getImageRatio() : 0;
				}
				itsAnnotUi.setAnnotateConstrainRatio(r);
				if (mode == FISTuiRasterAnnotate.ANNOTATEMODE_SELECT)
					itsAnnotUi.setAnnotateSelectionMouseClicks();
			}
		}
		showSelection();
		incRevision();
	}

	public synchronized FISTannotElem getAnnotateElem() { return itsCurElem; }
	/** Selects e (null clears the selection). */
	public void setAnnotateElem(FISTannotElem e)
	{
		synchronized (this) {
			itsCurElem = (itsAnnots.indexOf(e) >= 0) ? e : null;
		}
		showSelection();
		incRevision();
	}

	/** Outlines the selection in the display. */
	protected void showSelection()
	{
		FISTuiRasterAnnotate ui;
		FISTannotElem e;
		synchronized (this) { ui = itsAnnotUi;  e = itsCurElem; }
		if (ui == null)  return;
		int[] b = ((e == null) || (getAnnotateMode() != FISTuiRasterAnnotate.ANNOTATEMODE_SELECT)) ? null : elemBounds(e);
		if (b == null) {
			ui.clearAnnotateSelection();
			return;
		}
		int[] d1 = imageToDisplay(b[0], b[1]), d2 = imageToDisplay(b[2], b[3]);
		if ((e.get2ndPos() != null) && (e.getDim() == null)) {
			d1 = imageToDisplay((int)(e.getPos().getX() * scaleOf(e)), (int)(e.getPos().getY() * scaleOf(e)));
			d2 = imageToDisplay((int)(e.get2ndPos().getX() * scaleOf(e)), (int)(e.get2ndPos().getY() * scaleOf(e)));
			ui.setAnnotateSelectionLine(d1[0], d1[1], d2[0], d2[1], true, false);
		} else
			ui.setAnnotateSelectionRect(Math.min(d1[0], d2[0]), Math.min(d1[1], d2[1]),
				Math.max(d1[0], d2[0]), Math.max(d1[1], d2[1]), true, false);
	}

	/** Bounds of e in image coordinates, the icon for a note icon. */
	private int[] elemBounds(FISTannotElem e)
	{
		FISTposition p = (FISTposition)itsIconPoses.get(e);
		if ((p != null) && isIconElem(e)) {
			FISTgraphic icon = ((TextFISTannotElem)e).getIcon();
			return new int[] { p.getX(), p.getY(), p.getX() + (int)(icon.getWidth() * itsIconScale),
				p.getY() + (int)(icon.getHeight() * itsIconScale) };
		}
		int[] b = e.getBounds();
		if (b == null)  return null;
		double s = scaleOf(e);
		return new int[] { (int)(b[0] * s), (int)(b[1] * s), (int)Math.ceil(b[2] * s), (int)Math.ceil(b[3] * s) };
	}

	/** The topmost element at image point (x,y), or null. */
	private synchronized FISTannotElem hitElem(int x, int y)
	{
		double slop = SLOP * 100.0 / Math.max(1.0, getZoomPercentNow());
		for (int i = itsAnnots.size() - 1; i >= 0; i--) {
			FISTannotElem e = (FISTannotElem)itsAnnots.elementAt(i);
			if (isIconElem(e) && (itsIconPoses.get(e) != null)) {
				int[] b = elemBounds(e);
				if ((x >= b[0]) && (x <= b[2]) && (y >= b[1]) && (y <= b[3]))  return e;
				continue;
			}
			double s = scaleOf(e);
			if (e.hits((int)Math.round(x / s), (int)Math.round(y / s), (int)Math.ceil(slop / s)))
				return e;
		}
		return null;
	}

	private double getZoomPercentNow()
	{
		FISTrasterTransform t = getTransform();
		return (t == null) ? 100.0 : t.getZoomPercent();
	}

	//--------------------------------------------------------------- bean operations

	public synchronized FISTannotElem getCopyableElem() { return itsCurElem; }
	public synchronized boolean canDeleteAnnotateElem() { return itsCurElem != null; }
	/** Deletes the selection, as an undoable action. */
	public void deleteAnnotateElem()
	{
		FISTannotElem e;
		int i;
		synchronized (this) {
			e = itsCurElem;
			if (e == null)  return;
			i = itsAnnots.indexOf(e);
		}
		AnnotateFISTclientDeleteUndo u = new AnnotateFISTclientDeleteUndo(e, i);
		synchronized (this) { remove(e); }
		addUndo(u);
	}
	public synchronized boolean canMoveAnnotateElemToFront()
	{
		return (itsCurElem != null) && (itsAnnots.indexOf(itsCurElem) < itsAnnots.size() - 1);
	}
	public synchronized boolean canMoveAnnotateElemToBack()
	{
		return (itsCurElem != null) && (itsAnnots.indexOf(itsCurElem) > 0);
	}
	public void moveAnnotateElemToFront() { moveSelectionTo(true); }
	public void moveAnnotateElemToBack() { moveSelectionTo(false); }
	private void moveSelectionTo(boolean front)
	{
		FISTannotElem e = getAnnotateElem();
		if (e == null)  return;
		int old = moveElemToIndex(e, front ? itsAnnots.size() - 1 : 0);
		if (old >= 0)
			addUndo(new AnnotateFISTclientMoveToUndo(e, old));
	}

	//--------------------------------------------------------------- note icons

	/** True if e is a note shown as an icon. */
	public synchronized boolean isIcon(FISTannotElem e)
	{
		return isIconElem(e) && (itsIconPoses.get(e) != null);
	}
	private static boolean isIconElem(FISTannotElem e)
	{
		return (e instanceof TextFISTannotElem) && (((TextFISTannotElem)e).getIcon() != null);
	}
	/** The icon position of e, or null. */
	public synchronized FISTposition getIconPos(FISTannotElem e)
	{
		return (e == null) ? null : (FISTposition)itsIconPoses.get(e);
	}
	/** Icons are drawn with the annotations, not as screen objects: always null. */
	public BaseFISTscreenGroup getIconsScreenGroup() { return null; }
	public void setIconScale(double scale)
	{
		synchronized (this) {
			if ((scale <= 0) || (scale == itsIconScale))  return;
			itsIconScale = scale;
		}
		annotsChanged();
	}

	/**
	 * Edits the text of the selected text element in a FISTuiTextEditor, on its own thread; a new
	 * element left empty is removed again when it should be deleted when empty.
	 */
	public void openCurrentIcon(final boolean isNew)
	{
		final FISTannotElem e = getAnnotateElem();
		if (!(e instanceof TextFISTannotElem))  return;
		LocalFISTenvironment.newThread(new Runnable() {
			public void run() { editText((TextFISTannotElem)e, isNew); }
		}).start();
	}

	/** The text editor used for notes. */
	protected FISTuiTextEditor newTextEditor()
	{
		return (FISTuiTextEditor)LocalFISTenvironment.newClass("fist.ui.awt.AwtFISTuiTextEditor");
	}

	private void editText(TextFISTannotElem note, boolean isNew)
	{
		FISTuiTextEditor ed = newTextEditor();
		if (ed == null)  return;
		boolean log = (note.getAddBefore() != null) || (note.getAddAfter() != null);
		synchronized (this) { ed.setOwner(itsAnnotUi); }
		ed.setTitle(note.getTitle());
		ed.setTextLocked(!note.textIsEditable());
		ed.setTextAlignment(note.getTextAlignment());
		ed.setFontFace(note.getFontFace());
		ed.setPointSize(note.getPointSize());
		if (log) {
			ed.setExistingText(note.getText(), true);
			ed.setText("");
		} else
			ed.setText(note.getText());
		boolean ok = ed.edit(this) && !ed.userCancelled();
		if (ok && note.textIsEditable()) {
			String s = ed.getText();
			if (log) {
				String add = ((s == null) || (s.length() == 0)) ? "" :
					((note.getAddBefore() == null) ? "" : note.getAddBefore()) + s
					+ ((note.getAddAfter() == null) ? "" : note.getAddAfter());
				s = ed.getExistingText() + add;
			}
			note.setText(s);
			note.setTextAlignment(ed.getTextAlignment());
			note.setFontFace(ed.getFontFace());
			note.setPointSize(ed.getPointSize());
		}
		if (isNew && note.getDeleteWhenEmpty() && (note.getText().length() == 0)) {
			synchronized (this) { remove(note); }
			annotsChanged();
			return;
		}
		annotsChanged();
	}

	//--------------------------------------------------------------- modal dialogs

	public synchronized void addModal(Object modal) { itsModals.addElement(modal); }
	public synchronized void removeModal(Object modal) { itsModals.removeElement(modal); }
	/** True while a modal dialog is open over this client; the display's annotate input waits. */
	public synchronized boolean hasModal() { return itsModals.size() > 0; }

	//--------------------------------------------------------------- undo and redo

	/** Records an action already done; the redo stack is cleared. */
	public void addUndo(FISTclientUndo u)
	{
		if (u == null)  return;
		synchronized (this) {
			itsUndos.addElement(u);
			clearStack(itsRedos);
		}
		annotsChanged();
	}
	public synchronized boolean canRedo() { return itsRedos.size() > 0; }
	/** Undoes the last action and redraws. */
	public void undo()
	{
		FISTclientUndo u;
		synchronized (this) {
			if (itsUndos.size() == 0)  return;
			u = (FISTclientUndo)itsUndos.lastElement();
			itsUndos.removeElementAt(itsUndos.size() - 1);
		}
		FISTclientRedo r = u.undo(this);
		synchronized (this) {
			if (r != null)  itsRedos.addElement(r);
			if ((r != u) && (u instanceof FISTobj))  ((FISTobj)u).destroy();
		}
		annotsChanged();
	}
	/** Redoes the last undone action and redraws. */
	public void redo()
	{
		FISTclientRedo r;
		synchronized (this) {
			if (itsRedos.size() == 0)  return;
			r = (FISTclientRedo)itsRedos.lastElement();
			itsRedos.removeElementAt(itsRedos.size() - 1);
		}
		FISTclientUndo u = r.redo(this);
		synchronized (this) {
			if (u != null)  itsUndos.addElement(u);
			if ((u != r) && (r instanceof FISTobj))  ((FISTobj)r).destroy();
		}
		annotsChanged();
	}
	private static void clearStack(Vector v)
	{
		for (int i = 0; i < v.size(); i++)
			if (v.elementAt(i) instanceof FISTobj)
				((FISTobj)v.elementAt(i)).destroy();
		v.removeAllElements();
	}

	//--------------------------------------------------------------- annotate controller

	/** A copy of the template placed at the given image points, added as an undoable action. */
	private void addDrawn(int[] displayPts)
	{
		FISTannotElem t;
		synchronized (this) { t = itsTemplate; }
		if ((t == null) || hasModal())  return;
		FISTannotElem e = t.makeCopy();
		if (e == null)  return;
		double dpi = getImageDPI();
		e.setRefDPI(dpi);
		int[] p = new int[displayPts.length];
		for (int i = 0; i + 1 < p.length; i += 2) {
			int[] q = displayToImage(displayPts[i], displayPts[i + 1]);
			p[i] = q[0];  p[i + 1] = q[1];
		}
		e.place(p);
		addAnnotation(e);
	}

	public void annotatePoint(FISTuiRasterAnnotate d, int x, int y) { addDrawn(new int[] { x, y }); }
	public void annotateLine(FISTuiRasterAnnotate d, int x, int y, int x2, int y2) { addDrawn(new int[] { x, y, x2, y2 }); }
	public void annotateRect(FISTuiRasterAnnotate d, int l, int t, int r, int b) { addDrawn(new int[] { l, t, r, b }); }
	public void annotateOval(FISTuiRasterAnnotate d, int l, int t, int r, int b) { addDrawn(new int[] { l, t, r, b }); }
	public void annotateX(FISTuiRasterAnnotate d, int l, int t, int r, int b) { addDrawn(new int[] { l, t, r, b }); }
	public void annotatePoly(FISTuiRasterAnnotate d, int[] pts) { if (pts.length >= 4)  addDrawn(pts); }
	public void annotateCloud(FISTuiRasterAnnotate d, int l, int t, int r, int b) { addDrawn(new int[] { l, t, r, b }); }

	public boolean annotateSelectMouseClick(FISTuiRasterAnnotate d, int x, int y, int clicks, boolean itemClicked)
	{
		if (itemClicked && (getAnnotateElem() != null))
			return true;
		return annotateSelect(d, x, y);
	}
	public void annotateSelectMouseDrag(FISTuiRasterAnnotate d, int dragx, int dragy) { }
	public void annotateSelectMouseUp(FISTuiRasterAnnotate d) { }
	public boolean annotateSelect(FISTuiRasterAnnotate d, int x, int y)
	{
		if (hasModal())  return false;
		int[] p = displayToImage(x, y);
		FISTannotElem e = hitElem(p[0], p[1]);
		setAnnotateElem(e);
		return e != null;
	}
	public void annotateSelectDoubleClick(FISTuiRasterAnnotate d)
	{
		if (getAnnotateElem() instanceof TextFISTannotElem)
			openCurrentIcon(false);
	}

	/** Display drag (dx,dy) in element units of e. */
	private int[] elemDelta(FISTannotElem e, int dx, int dy)
	{
		int[] a = displayToImage(0, 0), b = displayToImage(dx, dy);
		double f = scaleOf(e);
		return new int[] { (int)Math.round((b[0] - a[0]) / f), (int)Math.round((b[1] - a[1]) / f) };
	}

	public void annotateSelectMove(FISTuiRasterAnnotate d, int dragx, int dragy, int undox, int undoy)
	{
		FISTannotElem e = getAnnotateElem();
		if ((e == null) || hasModal())  return;
		int[] m = elemDelta(e, dragx, dragy);
		if ((m[0] == 0) && (m[1] == 0))  return;
		FISTposition ip = getIconPos(e);
		if ((ip != null) && (ip != e.getPos()))
			ip.move(m[0], m[1]);
		AnnotateFISTclientMoveUndo u = new AnnotateFISTclientMoveUndo(e, m[0], m[1]);
		u.redo(this);
		addUndo(u);
	}

	/**
	 * Resizes a box by the drag of a corner handle: 1 top left, 2 top right, 3 bottom right,
	 * 4 bottom left.
	 */
	public void annotateSelectResize(FISTuiRasterAnnotate d, int dragx, int dragy, int undox, int undoy, int handle)
	{
		FISTannotElem e = getAnnotateElem();
		if ((e == null) || (e.getDim() == null) || hasModal())  return;
		int[] m = elemDelta(e, dragx, dragy);
		boolean left = (handle == 1) || (handle == 4), top = (handle == 1) || (handle == 2);
		int dw = left ? -m[0] : m[0], dh = top ? -m[1] : m[1];
		dw = Math.max(dw, 1 - e.getDim().getWidth());
		dh = Math.max(dh, 1 - e.getDim().getHeight());
		if ((dw == 0) && (dh == 0))  return;
		AnnotateFISTclientResizeUndo u = new AnnotateFISTclientResizeUndo(e, dw, dh, left ? -dw : 0, top ? -dh : 0);
		u.redo(this);
		addUndo(u);
	}

	/** Moves point 1 (the position) or 2 (the second position) of a line by the drag. */
	public void annotateSelectReshape(FISTuiRasterAnnotate d, int dragx, int dragy, int undox, int undoy, int handle)
	{
		FISTannotElem e = getAnnotateElem();
		if ((e == null) || hasModal())  return;
		int[] m = elemDelta(e, dragx, dragy);
		if ((m[0] == 0) && (m[1] == 0))  return;
		AnnotateFISTclientReshapeUndo u = new AnnotateFISTclientReshapeUndo(e, handle, m[0], m[1]);
		if (u.redo(this) != null)
			addUndo(u);
	}

	public void annotateSelectDelete(FISTuiRasterAnnotate d)
	{
		if (!hasModal())
			deleteAnnotateElem();
	}

	protected void localDestroy()
	{
		synchronized (this) {
			clearStack(itsUndos);
			clearStack(itsRedos);
			itsAnnots.removeAllElements();
			itsIconPoses.clear();
			itsCurElem = itsTemplate = null;
			if (itsAnnotUi != null)
				itsAnnotUi.setAnnotateController(null);
			itsAnnotUi = null;
		}
		super.localDestroy();
	}
}
