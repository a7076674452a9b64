package belteVio.imaging;

import belteVio.FISTcharEncoding;
import belteVio.FISTfunc;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

/**
 * base class of graphic destinations
 * <br>BaseFISTgraphicDest keeps the drawing state of the FISTgraphicDest #
 * interface in the nine BaseFISTgraphicDest*Data holders plus the #
 * transform, clip and position, each group with a push stack and #
 * numbered slots for save and load.
 * <br>Paths and shapes are built in device coordinates and handed to #
 * paintPath(); text, rasters, regions and fillClip draw nothing here. #
 * A subclass that draws overrides those.
 */
public class BaseFISTgraphicDest extends BaseFISTimaging implements FISTgraphicDest {

	/**
	 * Save and load groups; also the index of their stacks and slots.
	 */
	protected static final int G_GLOBAL = 0, G_TRANSFORM = 1, G_CLIP = 2, G_POS = 3, G_COMPOSITE = 4,
		G_PEN = 5, G_LINE = 6, G_BRUSH = 7, G_FONT = 8, G_TEXT = 9, G_RASTER = 10, G_PATH = 11, G_COUNT = 12;

	/**
	 * Path segments are double[] {type, x, y} or {SEG_CURVE, x1, y1, x2, y2, x, y} in device
	 * coordinates; SEG_CLOSE has no points.
	 */
	public static final int SEG_MOVE = 0, SEG_LINE = 1, SEG_CURVE = 2, SEG_CLOSE = 3;

	/**
	 * paintPath modes; PAINT_FILL alone fills even-odd, with PAINT_NZW non-zero winding.
	 */
	public static final int PAINT_STROKE = 1, PAINT_FILL = 2, PAINT_NZW = 4;

	private static final double IDENTITY[] = {1, 0, 0, 0, 1, 0, 0, 0, 1};

	protected BaseFISTgraphicDestGlobalData itsGlobal = new BaseFISTgraphicDestGlobalData();
	protected BaseFISTgraphicDestCompositeData itsComposite = new BaseFISTgraphicDestCompositeData();
	protected BaseFISTgraphicDestPenData itsPen = new BaseFISTgraphicDestPenData();
	protected BaseFISTgraphicDestLineData itsLine = new BaseFISTgraphicDestLineData();
	protected BaseFISTgraphicDestBrushData itsBrush = new BaseFISTgraphicDestBrushData();
	protected BaseFISTgraphicDestFontData itsFont = new BaseFISTgraphicDestFontData();
	protected BaseFISTgraphicDestTextData itsText = new BaseFISTgraphicDestTextData();
	protected BaseFISTgraphicDestRasterData itsRaster = new BaseFISTgraphicDestRasterData();
	protected BaseFISTgraphicDestPathData itsPath = new BaseFISTgraphicDestPathData();

	/**
	 * The current transform (user to page), row-major 3x3 with row vectors.
	 */
	protected double itsXform[] = IDENTITY;
	/**
	 * Clip items: Object[] {Vector path, Boolean nonZeroWinding}, all of which apply.
	 */
	protected Vector itsClip = new Vector();
	/**
	 * Current position in user coordinates.
	 */
	protected double itsPos[] = new double[2];

	protected double itsDPI = 72;
	protected double itsPenDPI = 72;
	protected boolean itsFlipY = false;

	private Vector itsStacks[] = new Vector[G_COUNT];
	private Hashtable itsSlots[] = new Hashtable[G_COUNT];

	private Hashtable itsLayerFilters = null;
	private Vector itsLayers = new Vector();

	protected BaseFISTgraphicDest () {
		// The holders start with zero opacities; the dest starts opaque, unscaled and with a
		// 1-pixel pen.
		itsGlobal.opacity = 1.0;
		itsComposite.opacity = 1.0;
		itsPen.opacity = 1.0;
		itsPen.width = 1.0;
		itsPen.image_scale = 1.0;
		itsBrush.opacity = 1.0;
		itsBrush.image_scale = 1.0;
		itsRaster.opacity = 1.0;
		itsText.horiz_scale = 1.0;
		itsLine.miter_limit = 10.0;
		itsPath.path = new Vector();
		for (int g = 0; g < G_COUNT; g++) {
			itsStacks[g] = new Vector();
			itsSlots[g] = new Hashtable();
		}
	}

//................................................................ save / load

	private Object getGroup (int g) {
		switch (g) {
			case G_GLOBAL:		return itsGlobal;
			case G_TRANSFORM:	return itsXform;
			case G_CLIP:		return itsClip;
			case G_POS:			return itsPos;
			case G_COMPOSITE:	return itsComposite;
			case G_PEN:			return itsPen;
			case G_LINE:		return itsLine;
			case G_BRUSH:		return itsBrush;
			case G_FONT:		return itsFont;
			case G_TEXT:		return itsText;
			case G_RASTER:		return itsRaster;
			default:			return itsPath;
		}
	}

	private void setGroup (int g, Object o) {
		switch (g) {
			case G_GLOBAL:		itsGlobal = (BaseFISTgraphicDestGlobalData) o;			break;
			case G_TRANSFORM:	itsXform = (double[]) o;								break;
			case G_CLIP:		itsClip = (Vector) o;									break;
			case G_POS:			itsPos = (double[]) o;									break;
			case G_COMPOSITE:	itsComposite = (BaseFISTgraphicDestCompositeData) o;	break;
			case G_PEN:			itsPen = (BaseFISTgraphicDestPenData) o;				break;
			case G_LINE:		itsLine = (BaseFISTgraphicDestLineData) o;				break;
			case G_BRUSH:		itsBrush = (BaseFISTgraphicDestBrushData) o;			break;
			case G_FONT:		itsFont = (BaseFISTgraphicDestFontData) o;				break;
			case G_TEXT:		itsText = (BaseFISTgraphicDestTextData) o;				break;
			case G_RASTER:		itsRaster = (BaseFISTgraphicDestRasterData) o;			break;
			default:			itsPath = (BaseFISTgraphicDestPathData) o;				break;
		}
	}

	/**
	 * A copy that later changes to the group cannot reach: arrays are replaced, never changed in
	 * place, so only the Vectors are copied deeper.
	 */
	private static Object copyGroup (Object o) {
		if (o instanceof double[]) {
			return ((double[]) o).clone();
		}
		if (o instanceof Vector) {
			return ((Vector) o).clone();
		}
		try {
			Object it = o.getClass().newInstance();
			Field f[] = o.getClass().getDeclaredFields();
			for (int i = 0; i < f.length; i++) {
				Object v = f[i].get(o);
				f[i].set(it, (v instanceof Vector) ? ((Vector) v).clone() : v);
			}
			return it;
		}
		catch (Exception e) {
			throw new RuntimeException("graphic state copy: " + e);
		}
	}

	/**
	 * STORAGE_PUSH_STACK pushes; a non-negative storeID fills that slot. Other ids are ignored.
	 */
	protected void save (int group, int storeID) {
		Object it = copyGroup(getGroup(group));
		if (storeID == STORAGE_PUSH_STACK) {
			itsStacks[group].addElement(it);
		}
		else if (storeID >= 0) {
			itsSlots[group].put(new Integer(storeID), it);
		}
	}

	/**
	 * STORAGE_POP_STACK pops; a non-negative storeID reads that slot, which keeps its value. An
	 * empty stack or slot leaves the state as it is.
	 */
	protected void load (int group, int storeID) {
		Object it = peek(group, storeID);
		if (it != null) {
			if (storeID == STORAGE_POP_STACK) {
				itsStacks[group].removeElementAt(itsStacks[group].size() - 1);
			}
			setGroup(group, copyGroup(it));
		}
	}

	private Object peek (int group, int storeID) {
		if (storeID < 0) {
			Vector s = itsStacks[group];
			return (storeID == STORAGE_POP_STACK && s.size() > 0) ? s.lastElement() : null;
		}
		return itsSlots[group].get(new Integer(storeID));
	}

	public void saveGlobal (int id)		{ save(G_GLOBAL, id); }
	public void loadGlobal (int id)		{ load(G_GLOBAL, id); }
	public void saveTransform (int id)	{ save(G_TRANSFORM, id); }
	public void loadTransform (int id)	{ load(G_TRANSFORM, id); }
	public void saveClip (int id)		{ save(G_CLIP, id); }
	public void loadClip (int id)		{ load(G_CLIP, id); }
	public void savePos (int id)		{ save(G_POS, id); }
	public void loadPos (int id)		{ load(G_POS, id); }
	public void saveComposite (int id)	{ save(G_COMPOSITE, id); }
	public void loadComposite (int id)	{ load(G_COMPOSITE, id); }
	public void savePen (int id)		{ save(G_PEN, id); }
	public void loadPen (int id)		{ load(G_PEN, id); }
	public void saveLine (int id)		{ save(G_LINE, id); }
	public void loadLine (int id)		{ load(G_LINE, id); }
	public void saveBrush (int id)		{ save(G_BRUSH, id); }
	public void loadBrush (int id)		{ load(G_BRUSH, id); }
	public void saveFont (int id)		{ save(G_FONT, id); }
	public void loadFont (int id)		{ load(G_FONT, id); }
	public void saveText (int id)		{ save(G_TEXT, id); }
	public void loadText (int id)		{ load(G_TEXT, id); }
	public void saveRaster (int id)		{ save(G_RASTER, id); }
	public void loadRaster (int id)		{ load(G_RASTER, id); }
	public void savePath (int id)		{ save(G_PATH, id); }
	public void loadPath (int id)		{ load(G_PATH, id); }

	public void saveAll (int id) {
		for (int g = 0; g < G_COUNT; g++) {
			save(g, id);
		}
	}

	public void loadAll (int id) {
		for (int g = 0; g < G_COUNT; g++) {
			load(g, id);
		}
	}

//.................................................................. transforms

	/**
	 * Row-vector product: a point goes through a, then b.
	 */
	protected static double[] concat (double a[], double b[]) {
		double it[] = new double[9];
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				it[r * 3 + c] = a[r * 3] * b[c] + a[r * 3 + 1] * b[3 + c] + a[r * 3 + 2] * b[6 + c];
			}
		}
		return it;
	}

	/**
	 * Inverse of an affine matrix; the identity when it is singular.
	 */
	protected static double[] invert (double m[]) {
		double det = m[0] * m[4] - m[1] * m[3];
		if (det == 0) {
			return IDENTITY;
		}
		return new double[] {m[4] / det, -m[1] / det, 0, -m[3] / det, m[0] / det, 0,
			(m[3] * m[7] - m[4] * m[6]) / det, (m[1] * m[6] - m[0] * m[7]) / det, 1};
	}

	private static double[] translate (double x, double y) {
		return new double[] {1, 0, 0, 0, 1, 0, x, y, 1};
	}

	/**
	 * User to device: the current transform, then the global transform, then the vertical flip.
	 */
	protected double[] getDeviceTransform () {
		double it[] = itsXform;
		if (itsGlobal.xform != null) {
			it = concat(it, itsGlobal.xform);
		}
		if (itsFlipY) {
			it = concat(it, new double[] {1, 0, 0, 0, -1, 0, 0, 0, 1});
		}
		return it;
	}

	protected static double[] apply (double m[], double x, double y) {
		return new double[] {m[0] * x + m[3] * y + m[6], m[1] * x + m[4] * y + m[7]};
	}

	/**
	 * A length in the given UNITS_* converted to device pixels.
	 */
	protected double toPixels (int units, double v) {
		switch (units) {
			case UNITS_POINT:			return v * itsDPI / 72;
			case UNITS_DECIPOINT:		return v * itsDPI / 720;
			case UNITS_1440DPI:			return v * itsDPI / 1440;
			case UNITS_INCH:			return v * itsDPI;
			case UNITS_CM:				return v * itsDPI / 2.54;
			case UNITS_USER:
				double m[] = getDeviceTransform();
				return v * Math.sqrt(Math.abs(m[0] * m[4] - m[1] * m[3]));
			case UNITS_PIXELPOINT96:	return v * 96 / 72;
			default:					return v;
		}
	}

	public void setDPI (double DPI) {
		itsDPI = DPI;
	}

	public void setVerticalFlip (boolean flipY) {
		itsFlipY = flipY;
	}

	public void globalTransform (double matrix[]) {
		itsGlobal.xform = (matrix == null) ? null : (double[]) matrix.clone();
	}

	public void globalOpacity (double opacity) {
		itsGlobal.opacity = opacity;
	}

	public void globalFilter (FISTgraphicFilter filter) {
		itsGlobal.filter = filter;
	}

	public void setTransform (double matrix[]) {
		itsXform = (double[]) matrix.clone();
	}

	/**
	 * Same as setTransform here.
	 */
	public void overrideTransform (double matrix[]) {
		itsXform = (double[]) matrix.clone();
	}

	/**
	 * matrix goes before the current transform (as PDF cm does).
	 */
	public void applyTransform (double matrix[]) {
		itsXform = concat(matrix, itsXform);
	}

	/**
	 * Public methods here call no overridable public method, so a subclass sees each call once.
	 */
	private void pre (double matrix[]) {
		itsXform = concat(matrix, itsXform);
	}

	/**
	 * The position keeps its place on the page, so its user coordinates change.
	 */
	public void applyTransformAndRedoPos (double matrix[]) {
		double d[] = apply(itsXform, itsPos[0], itsPos[1]);
		pre(matrix);
		itsPos = apply(invert(itsXform), d[0], d[1]);
	}

	/**
	 * Moves the origin to the position saved under storeID (the top of the stack for
	 * STORAGE_POP_STACK, which is not popped).
	 */
	public void applyTranslateFromSavedPos (int storeID) {
		double p[] = (double[]) peek(G_POS, storeID);
		if (p != null) {
			pre(translate(p[0], p[1]));
		}
	}

	public void makePosTransformOrigin () {
		pre(translate(itsPos[0], itsPos[1]));
		itsPos = new double[2];
	}

	public void clip (int x, int y, int width, int height) {
		Vector r = new Vector();
		addRect(r, x, y, width, height);
		itsClip = (Vector) itsClip.clone();
		itsClip.addElement(new Object[] {r, Boolean.FALSE});
	}

//................................................................ layers, filters

	/**
	 * Filters applied while a layer is open: layer object to FISTgraphicFilter.
	 */
	public void filterLayers (Hashtable layerFilters) {
		itsLayerFilters = layerFilters;
	}

	/**
	 * The filters in force: the global one, then those of the open layers, outermost first.
	 */
	protected Vector getFilters () {
		Vector it = new Vector();
		if (itsGlobal.filter != null) {
			it.addElement(itsGlobal.filter);
		}
		for (int i = 0; itsLayerFilters != null && i < itsLayers.size(); i++) {
			Object l = itsLayers.elementAt(i);
			Object f = (l == null) ? null : itsLayerFilters.get(l);
			if (f != null) {
				it.addElement(f);
			}
		}
		return it;
	}

	/**
	 * Whether the filters in force let output through.
	 */
	protected boolean doOutput () {
		boolean it = true;
		Vector f = getFilters();
		for (int i = 0; i < f.size(); i++) {
			it = ((FISTgraphicFilter) f.elementAt(i)).filterDoOutput(it);
		}
		return it;
	}

	/**
	 * The pen (or brush) colour in format, passed through the filters in force.
	 */
	protected int getFilteredColor (boolean pen, int format) {
		int c = pen ? itsPen.color_value : itsBrush.color_value;
		c = FISTimagingUtils.convertColor(pen ? itsPen.color_format : itsBrush.color_format, c, format);
		Vector f = getFilters();
		for (int i = 0; i < f.size(); i++) {
			FISTgraphicFilter gf = (FISTgraphicFilter) f.elementAt(i);
			c = pen ? gf.filterPenColor(format, c, format) : gf.filterBrushColor(format, c, format);
		}
		return c;
	}

	public void incLayer (Object layerName) {
		itsLayers.addElement(layerName);
	}

	/**
	 * Closes the innermost open layer named layerName.
	 */
	public void decLayer (Object layerName) {
		for (int i = itsLayers.size() - 1; i >= 0; i--) {
			if (itsLayers.elementAt(i) == layerName || (layerName != null && layerName.equals(itsLayers.elementAt(i)))) {
				itsLayers.removeElementAt(i);
				return;
			}
		}
	}

//........................................................... position and paths

	/**
	 * Called with every device point drawn or moved to; empty here.
	 */
	protected void include (double x, double y) {
	}

	/**
	 * Paints a device path with the pen (PAINT_STROKE) and/or brush; empty here.
	 */
	protected void paintPath (Vector path, int mode) {
	}

	/**
	 * Adds a segment with user points to v, in device coordinates.
	 */
	protected void addSeg (Vector v, int type, double pts[]) {
		double m[] = getDeviceTransform();
		double s[] = new double[1 + pts.length];
		s[0] = type;
		for (int i = 0; i + 1 < pts.length; i += 2) {
			double d[] = apply(m, pts[i], pts[i + 1]);
			s[1 + i] = d[0];
			s[2 + i] = d[1];
			include(d[0], d[1]);
		}
		v.addElement(s);
	}

	private void addRect (Vector v, double x, double y, double w, double h) {
		addSeg(v, SEG_MOVE, new double[] {x, y});
		addSeg(v, SEG_LINE, new double[] {x + w, y});
		addSeg(v, SEG_LINE, new double[] {x + w, y + h});
		addSeg(v, SEG_LINE, new double[] {x, y + h});
		addSeg(v, SEG_CLOSE, new double[0]);
	}

	/**
	 * An elliptic arc of the box (x,y,w,h) in user points: {start x, y}, then {x1,y1,x2,y2,x,y}
	 * per curve. Angles in degrees from 3 o'clock, positive counter-clockwise on screen (y down).
	 */
	private static double[][] arcPoints (double x, double y, double w, double h, double start, double sweep) {
		double rx = w / 2, ry = h / 2, cx = x + rx, cy = y + ry;
		int n = Math.max(1, (int) Math.ceil(Math.abs(sweep) / 90 - 1e-9));
		double step = -Math.toRadians(sweep) / n, a = -Math.toRadians(start);
		double k = 4.0 / 3 * Math.tan(step / 4);
		double it[][] = new double[n + 1][];
		it[0] = new double[] {cx + rx * Math.cos(a), cy + ry * Math.sin(a)};
		for (int i = 1; i <= n; i++, a += step) {
			double b = a + step, ca = Math.cos(a), sa = Math.sin(a), cb = Math.cos(b), sb = Math.sin(b);
			it[i] = new double[] {cx + rx * (ca - k * sa), cy + ry * (sa + k * ca),
				cx + rx * (cb + k * sb), cy + ry * (sb - k * cb), cx + rx * cb, cy + ry * sb};
		}
		return it;
	}

	/**
	 * Adds an arc (see arcPoints) to v, reached by a move when first is set, else by a line.
	 */
	private void addArc (Vector v, double x, double y, double w, double h, double start, double sweep, boolean first) {
		double p[][] = arcPoints(x, y, w, h, start, sweep);
		for (int i = 0; i < p.length; i++) {
			addSeg(v, (i > 0) ? SEG_CURVE : first ? SEG_MOVE : SEG_LINE, p[i]);
		}
	}

	private void paint (Vector v, int mode) {
		if (v.size() > 0) {
			paintPath(v, mode);
		}
	}

	/**
	 * Draws a segment from the current position and moves there: into the path when it is down,
	 * else as a stroke when the pen is down.
	 */
	private void segTo (int type, double pts[]) {
		if (itsPath.down) {
			addSeg(itsPath.path, type, pts);
		}
		else if (itsPen.down && doOutput()) {
			Vector v = new Vector();
			addSeg(v, SEG_MOVE, itsPos);
			addSeg(v, type, pts);
			paintPath(v, PAINT_STROKE);
		}
		else {
			double d[] = apply(getDeviceTransform(), pts[pts.length - 2], pts[pts.length - 1]);
			include(d[0], d[1]);
		}
		itsPos = new double[] {pts[pts.length - 2], pts[pts.length - 1]};
	}

	private void lineTo (double x, double y) {
		segTo(SEG_LINE, new double[] {x, y});
	}

	private void curveTo (double x1, double y1, double x2, double y2, double x, double y) {
		segTo(SEG_CURVE, new double[] {x1, y1, x2, y2, x, y});
	}

	public void moveTo (int x, int y)		{ lineTo(x, y); }
	public void moveTo (double x, double y)	{ lineTo(x, y); }
	public void moveToX (int x)				{ lineTo(x, itsPos[1]); }
	public void moveToX (double x)			{ lineTo(x, itsPos[1]); }
	public void moveToY (int y)				{ lineTo(itsPos[0], y); }
	public void moveToY (double y)			{ lineTo(itsPos[0], y); }
	public void move (int xOrd, int yOrd)	{ lineTo(itsPos[0] + xOrd, itsPos[1] + yOrd); }
	public void move (double xOrd, double yOrd) { lineTo(itsPos[0] + xOrd, itsPos[1] + yOrd); }

	public void includePos () {
		double d[] = apply(getDeviceTransform(), itsPos[0], itsPos[1]);
		include(d[0], d[1]);
	}

	public void arc (double centerX, double centerY, double sweepDegrees) {
		double dx = itsPos[0] - centerX, dy = itsPos[1] - centerY;
		double r = Math.sqrt(dx * dx + dy * dy);
		// atan2 with y down runs clockwise on screen; arcPoints takes counter-clockwise degrees.
		double p[][] = arcPoints(centerX - r, centerY - r, 2 * r, 2 * r, -Math.toDegrees(Math.atan2(dy, dx)), sweepDegrees);
		for (int i = 1; i < p.length; i++) {
			segTo(SEG_CURVE, p[i]);
		}
	}

	public void bezierTo (int x1, int y1, int x2, int y2, int x, int y) {
		curveTo(x1, y1, x2, y2, x, y);
	}

	public void bezierTo (double x1, double y1, double x2, double y2, double x, double y) {
		curveTo(x1, y1, x2, y2, x, y);
	}

	/**
	 * The first control point is the current position.
	 */
	public void bezierTo (int x2, int y2, int x, int y) {
		curveTo(itsPos[0], itsPos[1], x2, y2, x, y);
	}

	public void bezierTo (double x2, double y2, double x, double y) {
		curveTo(itsPos[0], itsPos[1], x2, y2, x, y);
	}

	/**
	 * Relative form of bezierTo: the points are offsets from the current position.
	 */
	public void bezier (int x1, int y1, int x2, int y2, int x, int y) {
		curveTo(itsPos[0] + x1, itsPos[1] + y1, itsPos[0] + x2, itsPos[1] + y2, itsPos[0] + x, itsPos[1] + y);
	}

	public void bezier (double x1, double y1, double x2, double y2, double x, double y) {
		double px = itsPos[0], py = itsPos[1];
		curveTo(px + x1, py + y1, px + x2, py + y2, px + x, py + y);
	}

	/**
	 * A uniform cubic B-spline over the control points {x0,y0, x1,y1, ...}: moves to its start,
	 * then draws it.
	 */
	public void bspline (double p[]) {
		for (int i = 0; i + 7 < p.length; i += 2) {
			if (i == 0) {
				lineTo((p[0] + 4 * p[2] + p[4]) / 6, (p[1] + 4 * p[3] + p[5]) / 6);
			}
			curveTo((2 * p[i + 2] + p[i + 4]) / 3, (2 * p[i + 3] + p[i + 5]) / 3,
				(p[i + 2] + 2 * p[i + 4]) / 3, (p[i + 3] + 2 * p[i + 5]) / 3,
				(p[i + 2] + 4 * p[i + 4] + p[i + 6]) / 6, (p[i + 3] + 4 * p[i + 5] + p[i + 7]) / 6);
		}
	}

	public void newPath () {
		itsPath.path = new Vector();
		itsPath.down = false;
	}

	/**
	 * Puts the path down; a sub-path starts at the current position if it was up.
	 */
	public void pathDown () {
		if (!itsPath.down) {
			subPath();
		}
	}

	private void subPath () {
		itsPath.down = true;
		addSeg(itsPath.path, SEG_MOVE, itsPos);
	}

	/**
	 * Puts the path down and always starts a new sub-path at the current position.
	 */
	public void pathDownAdd () {
		subPath();
	}

	/**
	 * Closes the sub-path and moves back to its start.
	 */
	public void closePath () {
		Vector v = itsPath.path;
		for (int i = v.size() - 1; i >= 0; i--) {
			double s[] = (double[]) v.elementAt(i);
			if (s[0] == SEG_MOVE) {
				addSeg(v, SEG_CLOSE, new double[0]);
				itsPos = apply(invert(getDeviceTransform()), s[1], s[2]);
				return;
			}
		}
	}

	public void pathUp () {
		itsPath.down = false;
	}

	private void paintCurrentPath (int mode) {
		if (doOutput()) {
			paint(itsPath.path, mode);
		}
	}

	public void strokePath ()			{ paintCurrentPath(PAINT_STROKE); }
	public void fillPath ()				{ paintCurrentPath(PAINT_FILL); }
	public void fillPathNZW ()			{ paintCurrentPath(PAINT_FILL | PAINT_NZW); }
	public void strokeAndFillPath ()	{ paintCurrentPath(PAINT_FILL | PAINT_STROKE); }
	public void strokeAndFillPathNZW ()	{ paintCurrentPath(PAINT_FILL | PAINT_NZW | PAINT_STROKE); }

	private void clipWith (boolean nzw) {
		itsClip = (Vector) itsClip.clone();
		itsClip.addElement(new Object[] {itsPath.path.clone(), nzw ? Boolean.TRUE : Boolean.FALSE});
	}

	public void clipPath ()		{ clipWith(false); }
	public void clipPathNZW ()	{ clipWith(true); }

	/**
	 * Fills the clip with the brush (a shade included); drawn by subclasses.
	 */
	public void fillClip () {
	}

//...................................................................... shapes

	private void shape (int mode, double x, double y, double w, double h, double rx, double ry) {
		if (!doOutput()) {
			return;
		}
		Vector v = new Vector();
		if (rx <= 0 || ry <= 0) {
			addRect(v, x, y, w, h);
		}
		else {
			// Round rect: corner arcs of radius rx, ry joined by the straight edges.
			rx = Math.min(rx, w / 2);
			ry = Math.min(ry, h / 2);
			addArc(v, x + w - 2 * rx, y, 2 * rx, 2 * ry, 90, -90, true);
			addArc(v, x + w - 2 * rx, y + h - 2 * ry, 2 * rx, 2 * ry, 0, -90, false);
			addArc(v, x, y + h - 2 * ry, 2 * rx, 2 * ry, 270, -90, false);
			addArc(v, x, y, 2 * rx, 2 * ry, 180, -90, false);
			addSeg(v, SEG_CLOSE, new double[0]);
		}
		paint(v, mode);
	}

	private void oval (int mode, double x, double y, double w, double h) {
		if (doOutput()) {
			Vector v = new Vector();
			addArc(v, x, y, w, h, 0, 360, true);
			addSeg(v, SEG_CLOSE, new double[0]);
			paint(v, mode);
		}
	}

	private void arcShape (double x, double y, double w, double h, double start, double sweep) {
		if (doOutput()) {
			Vector v = new Vector();
			addArc(v, x, y, w, h, start, sweep, true);
			paint(v, PAINT_STROKE);
		}
	}

	/**
	 * points {x0,y0, x1,y1, ...}; with rel they are offsets from the current position.
	 */
	private void poly (int mode, int points[], boolean rel) {
		if (!doOutput() || points.length < 2) {
			return;
		}
		double ox = rel ? itsPos[0] : 0, oy = rel ? itsPos[1] : 0;
		Vector v = new Vector();
		for (int i = 0; i + 1 < points.length; i += 2) {
			addSeg(v, (i == 0) ? SEG_MOVE : SEG_LINE, new double[] {ox + points[i], oy + points[i + 1]});
		}
		if (mode != PAINT_STROKE) {
			addSeg(v, SEG_CLOSE, new double[0]);
		}
		paint(v, mode);
	}

	public void strokeLine (int x1, int y1, int x2, int y2) {
		poly(PAINT_STROKE, new int[] {x1, y1, x2, y2}, false);
	}

	public void strokeRect (int x, int y, int w, int h)			{ shape(PAINT_STROKE, x, y, w, h, 0, 0); }
	public void fillRect (int x, int y, int w, int h)			{ shape(PAINT_FILL, x, y, w, h, 0, 0); }

	/**
	 * The three-argument rects run from the current position to (x, y), cornerSize rounding
	 * their corners.
	 */
	public void strokeRect (int x, int y, int cornerSize)		{ posRect(PAINT_STROKE, x, y, cornerSize); }
	public void fillRect (int x, int y, int cornerSize)			{ posRect(PAINT_FILL, x, y, cornerSize); }
	public void fillRect (double x, double y, int cornerSize)	{ posRect(PAINT_FILL, x, y, cornerSize); }

	private void posRect (int mode, double x, double y, int cornerSize) {
		double x0 = Math.min(x, itsPos[0]), y0 = Math.min(y, itsPos[1]);
		shape(mode, x0, y0, Math.abs(x - itsPos[0]), Math.abs(y - itsPos[1]), cornerSize / 2.0, cornerSize / 2.0);
	}

	public void strokeRRect (int x, int y, int w, int h, double rectXOrd, double rectYOrd) {
		shape(PAINT_STROKE, x, y, w, h, rectXOrd, rectYOrd);
	}

	public void fillRRect (int x, int y, int w, int h, double rectXOrd, double rectYOrd) {
		shape(PAINT_FILL, x, y, w, h, rectXOrd, rectYOrd);
	}

	public void strokeOval (int x, int y, int w, int h)		{ oval(PAINT_STROKE, x, y, w, h); }
	public void strokeOval (int x, int y, int diameter)		{ oval(PAINT_STROKE, x, y, diameter, diameter); }
	public void fillOval (int x, int y, int w, int h)		{ oval(PAINT_FILL, x, y, w, h); }
	public void fillOval (int x, int y, int diameter)		{ oval(PAINT_FILL, x, y, diameter, diameter); }

	/**
	 * Arcs of the box (x,y,w,h); angles in degrees from 3 o'clock, positive counter-clockwise on
	 * screen. dpiAdj scales the box.
	 */
	public void strokeArc (int x, int y, int w, int h, int startAngleDeg, int sweepAngleDeg, double dpiAdj) {
		arcShape(x * dpiAdj, y * dpiAdj, w * dpiAdj, h * dpiAdj, startAngleDeg, sweepAngleDeg);
	}

	public void strokeArc (int x, int y, int w, int h, double startAngleDeg, double sweepAngleDeg) {
		arcShape(x, y, w, h, startAngleDeg, sweepAngleDeg);
	}

	/**
	 * A circle of that diameter centred on (x, y).
	 */
	public void strokeArc (double x, double y, double diameter) {
		arcShape(x - diameter / 2, y - diameter / 2, diameter, diameter, 0, 360);
	}

	public void strokeArc (int x, int y, int diameter, double startAngleDeg, double sweepAngleDeg) {
		arcShape(x, y, diameter, diameter, startAngleDeg, sweepAngleDeg);
	}

	public void strokePoly (int points[])		{ poly(PAINT_STROKE, points, false); }
	public void fillPoly (int points[])			{ poly(PAINT_FILL, points, false); }
	public void strokeRelPoly (int points[])	{ poly(PAINT_STROKE, points, true); }
	public void fillRelPoly (int points[])		{ poly(PAINT_FILL, points, true); }

	/**
	 * The polygons fill together, even-odd.
	 */
	public void fillPolys (int points[][]) {
		if (doOutput()) {
			Vector v = new Vector();
			for (int p = 0; p < points.length; p++) {
				for (int i = 0; i + 1 < points[p].length; i += 2) {
					addSeg(v, (i == 0) ? SEG_MOVE : SEG_LINE, new double[] {points[p][i], points[p][i + 1]});
				}
				addSeg(v, SEG_CLOSE, new double[0]);
			}
			paint(v, PAINT_FILL);
		}
	}

//......................................................... composite, pen, line

	public void compositeMode (int mode)			{ itsComposite.mode = mode; }
	public void compositeOpacity (double opacity)	{ itsComposite.opacity = opacity; }

	public void penDPI (double DPI) {
		itsPenDPI = DPI;
	}

	public void penColor (int colorspace, int color) {
		itsPen.color_format = colorspace;
		itsPen.color_value = color;
		itsPen.image = null;
	}

	/**
	 * imageType is the image's colour format; imageScale is kept as image_scale.
	 */
	public void penImage (FISTgraphic image, int imageType, double imageScale) {
		itsPen.image = image;
		itsPen.image_scale = imageScale;
	}

	/**
	 * The width is kept in device pixels.
	 */
	public void penWidth (int units, double width) {
		itsPen.width = toPixels(units, width);
	}

	public void penSolid ()						{ itsPen.pat_mask = null; }
	public void penPattern (int pattern[])		{ itsPen.pat_mask = pattern; }
	public void penOpacity (double opacity)		{ itsPen.opacity = opacity; }
	public void penDown ()						{ itsPen.down = true; }
	public void penUp ()						{ itsPen.down = false; }
	public void lineCap (int style)				{ itsLine.line_cap = style; }
	public void lineJoin (int style)			{ itsLine.line_join = style; }
	public void miterLimit (double limit)		{ itsLine.miter_limit = limit; }

	/**
	 * Dashes and phase are kept in device pixels; null or empty means solid.
	 */
	public void lineDash (int units, double dash[], double distance) {
		double d[] = null;
		if (dash != null && dash.length > 0) {
			d = new double[dash.length];
			for (int i = 0; i < d.length; i++) {
				d[i] = toPixels(units, dash[i]);
			}
		}
		itsLine.line_dash_array = d;
		itsLine.line_dash_phase = toPixels(units, distance);
		itsLine.line_dasher_index = 0;
		itsLine.line_dasher_delta = 0;
	}

//......................................................................... brush

	/**
	 * A colour, image or shade replaces whatever the brush held.
	 */
	public void brushColor (int colorspace, int color) {
		itsBrush.color_format = colorspace;
		itsBrush.color_value = color;
		itsBrush.image = null;
		itsBrush.shade = null;
	}

	public void brushImage (FISTgraphic image, int imageType, double imageScale) {
		itsBrush.image = image;
		itsBrush.image_scale = imageScale;
		itsBrush.shade = null;
	}

	public void brushAxialShade (boolean extendStart, double startx, double starty,
		double endx, double endy, boolean extendEnd, int colorspace, FISTfunc func) {
		itsBrush.image = null;
		itsBrush.shade = new Object[] {Boolean.valueOf(extendStart), new double[] {startx, starty, endx, endy},
			Boolean.valueOf(extendEnd), new Integer(colorspace), func};
	}

	public void brushRadialShade (boolean extendStart, double startx, double starty, double startRadius,
		double endx, double endy, double endRadius, boolean extendEnd, int colorspace, FISTfunc func) {
		itsBrush.image = null;
		itsBrush.shade = new Object[] {Boolean.valueOf(extendStart),
			new double[] {startx, starty, startRadius, endx, endy, endRadius},
			Boolean.valueOf(extendEnd), new Integer(colorspace), func};
	}

	public void brushSolid ()					{ itsBrush.pat_mask = null; }
	public void brushPattern (int pattern[])	{ itsBrush.pat_mask = pattern; }
	public void brushOpacity (double opacity)	{ itsBrush.opacity = opacity; }

//.................................................................. font, text

	public void fontFace (String faceName)			{ itsFont.face = faceName; }
	public void fontFamily (FISTfontFamily family)	{ itsFont.family = family; }
	public void fontStyle (int style)				{ itsFont.style = style; }

	public void fontSize (int units, double size) {
		itsFont.units = units;
		itsFont.size = size;
	}

	public void setFont (FISTfont font)			{ itsFont.font = font; }

	public void textCharSpace (int units, double charSpace) {
		itsText.char_space_units = units;
		itsText.char_space_value = charSpace;
	}

	public void textWordSpace (int units, double wordSpace) {
		itsText.word_space_units = units;
		itsText.word_space_value = wordSpace;
	}

	public void textHorizScale (double scale)	{ itsText.horiz_scale = scale; }

	public void textRise (int units, double textRise) {
		itsText.rise_units = units;
		itsText.rise_value = textRise;
	}

	public void textEncoding (FISTcharEncoding encoding)	{ itsText.encoding = encoding; }
	public void rasterOpacity (double opacity)				{ itsRaster.opacity = opacity; }
	public void brushRaster (boolean force)					{ itsRaster.brush = force; }

	/**
	 * Text, rasters and regions are drawn by subclasses; here they draw nothing.
	 */
	public void strokeChar (int code, boolean reuseCurrentPath) {
	}

	public void strokeText (String text, boolean reuseCurrentPath) {
	}

	public void fillText (String text, boolean reuseCurrentPath) {
	}

	public void outlineText (String text, boolean reuseCurrentPath) {
	}

	public void fillThenOutlineText (String text, boolean reuseCurrentPath) {
	}

	public void pathText (String text, boolean reuseCurrentPath) {
	}

	public void invisibleText (String text, boolean reuseCurrentPath) {
	}

	public void textAF () {
	}

	public void textLF () {
	}

	public void strokeText (String text, int ord1, int ord2, int ord3, int ord4, int style) {
	}

	public void strokeFittedText (String text, int xPos, int yPos, int width, int height,
		int hAlignment, int vAlignment, int maxPointSize, int minPointSize) {
	}

	public void strokeRaster (FISTraster image) {
	}

	public void strokeRaster (FISTraster image, int scalemode, double xNum, double yNum) {
	}

	public void fillRegion (FISTregion region) {
	}

	public void fillRegion (FISTregion region, int scalemode, double xNum, double yNum) {
	}

	public void fillRegion (FISTregion region, int scalemode, double xNum, double yNum, FISTraster fillImage) {
	}

	protected void localDestroy () {
		itsLayerFilters = null;
		itsLayers = null;
		itsClip = null;
		for (int g = 0; g < G_COUNT; g++) {
			itsStacks[g] = null;
			itsSlots[g] = null;
		}
		super.localDestroy();
	}
}
