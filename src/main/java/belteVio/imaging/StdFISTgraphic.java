/*
 * Records graphics calls made on it and replays them later through reflection. Each overridden
 * FISTgraphicDest method first updates the inherited state through super, then passes rec a set of
 * feature flags, a method key and boxed arguments. rec appends the Method and its argument array
 * to itsCalls and ORs the flags into itsHas. getGraphic takes a snapshot of itsCalls and invokes
 * each Method, in recorded order, on another dest. Bounds come from setBounds if it was called,
 * otherwise from the extent grown by include. localDestroy drops the recording.
 */
package belteVio.imaging;

import belteVio.FISTcharEncoding;
import belteVio.FISTfunc;
import belteVio.FISTobj;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

/**
 * recorded graphic
 * <br>StdFISTgraphic is a FISTgraphicDest that records every call in #
 * order, and a FISTgraphic that replays them into another dest #
 * through getGraphic(dest). The has* flags are set as the calls are #
 * recorded. Bounds are those set with setBounds, else the extent of #
 * the device points drawn or moved to.
 */
public class StdFISTgraphic extends BaseFISTgraphicDest implements FISTgraphic {

	/**
	 * Each constant is a distinct power of two, so a call can OR several together into the one int
	 * that rec decodes, e.g. TEXT | VISIBLE | EFFECTS = 32 + 16384 + 256.
	 */
	private static final int GRAY = 1, COLOR = 2, COMPOSITES = 4, PATTERNS = 8, GRAPHICS = 16, TEXT = 32,
		TEXTLFS = 64, FONTS = 128, EFFECTS = 256, REGIONS = 512, RASTERS = 1024, IMAGES = 2048, CLIPS = 4096,
		LAYERS = 8192, VISIBLE = 16384, NONSYSTEM = 32768;

	/**
	 * Shared argument array for calls with no parameters; rec's loop does nothing on it, so it is
	 * never altered.
	 */
	private static final Object NONE[] = new Object[0];

	/**
	 * FISTgraphicDest methods by name and parameter codes, e.g. "fillRect(IIII)".
	 */
	private static Hashtable theMethods = null;

	/**
	 * The recorded calls: Method, then its arguments, in pairs.
	 */
	private Vector itsCalls = new Vector();
	/**
	 * Accumulates the has* answers over every recorded call; it is null after localDestroy.
	 */
	private BaseFISTgraphicSource itsHas = new BaseFISTgraphicSource();
	/**
	 * Set only by calls that pass VISIBLE: stroke, fill, outline and fitted text, but not pathText
	 * or invisibleText.
	 */
	private boolean itsHasVisibleFontsText = false;

	/**
	 * {x, y, width, height} from setBounds; once set, it takes precedence over the extent and is
	 * never cleared.
	 */
	private int itsBounds[] = null;
	/**
	 * {minX, minY, maxX, maxY}, null until include is first called.
	 */
	private double itsExtent[] = null;

	public StdFISTgraphic () {
	}

//................................................................... recording

	private static synchronized Method lookup (String key) {
		// Built once, on first use, under the class lock, and reused by every instance.
		if (theMethods == null) {
			theMethods = new Hashtable();
			Method m[] = FISTgraphicDest.class.getMethods();
			for (int i = 0; i < m.length; i++) {
				String k = m[i].getName() + "(";
				Class p[] = m[i].getParameterTypes();
				for (int j = 0; j < p.length; j++) {
					// Primitive parameters map to single letters, array types keep their JVM name
					// (e.g. "[D", "[I", "[[I"), and every other object type becomes L. So
					// lineDash(int, double[], double) is keyed "lineDash(I[DD)".
					String n = p[j].getName();
					k += (n.equals("int") ? "I" : n.equals("double") ? "D" : n.equals("boolean") ? "Z"
						: n.startsWith("[") ? n : "L");
				}
				theMethods.put(k + ")", m[i]);
			}
		}
		Method it = (Method) theMethods.get(key);
		// A key that matches no method fails at record time rather than at replay.
		if (it == null) {
			throw new IllegalArgumentException("no FISTgraphicDest method " + key);
		}
		return it;
	}

	private static Object o (int v)		{ return new Integer(v); }
	private static Object o (double v)	{ return new Double(v); }
	/**
	 * Boxes a boolean to the two shared constants rather than allocating a new object.
	 */
	private static Object o (boolean v)	{ return v ? Boolean.TRUE : Boolean.FALSE; }

	/**
	 * Records a call; arrays are copied so later changes by the caller do not reach it, and
	 * recorded objects are held until this graphic is destroyed.
	 */
	private synchronized void rec (int flags, String key, Object args[]) {
		// Replaces int[] and double[] arguments with clones, so that later writes by the caller to
		// its array do not change what gets replayed.
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof int[]) {
				args[i] = ((int[]) args[i]).clone();
			}
			else if (args[i] instanceof double[]) {
				args[i] = ((double[]) args[i]).clone();
			}
			else if (args[i] instanceof FISTobj) {
				ref((FISTobj) args[i]);
			}
		}
		// Stored as two consecutive elements, Method then argument array; getGraphic depends on
		// this pairing.
		itsCalls.addElement(lookup(key));
		itsCalls.addElement(args);
		// Flags only ever switch on: a flag that a call does not set leaves the earlier value
		// unchanged.
		BaseFISTgraphicSource h = itsHas;
		h.itsHasGrayscale |= (flags & GRAY) != 0;
		h.itsHasColor |= (flags & COLOR) != 0;
		h.itsHasComposites |= (flags & COMPOSITES) != 0;
		h.itsHasPenBrushPatterns |= (flags & PATTERNS) != 0;
		h.itsHasGraphics |= (flags & GRAPHICS) != 0;
		h.itsHasText |= (flags & TEXT) != 0;
		h.itsHasTextLFs |= (flags & TEXTLFS) != 0;
		h.itsHasFonts |= (flags & FONTS) != 0;
		// ANDed rather than ORed, so a single call carrying NONSYSTEM (setFont with a non-null
		// font) clears this for good.
		h.itsAllFontsAreSystem &= (flags & NONSYSTEM) == 0;
		h.itsHasTextEffects |= (flags & EFFECTS) != 0;
		h.itsHasRegions |= (flags & REGIONS) != 0;
		h.itsHasRasters |= (flags & RASTERS) != 0;
		h.itsHasPenBrushImages |= (flags & IMAGES) != 0;
		h.itsHasClips |= (flags & CLIPS) != 0;
		h.itsHasLayers |= (flags & LAYERS) != 0;
		itsHasVisibleFontsText |= (flags & VISIBLE) != 0;
	}

	/**
	 * A move draws only with the pen down and the path up.
	 */
	private int turtle () {
		// Evaluated before the move is delegated, so the flag reflects the pen and path state
		// under which the move was issued.
		return (itsPen.down && !itsPath.down) ? GRAPHICS : 0;
	}

	private static int opac (double opacity) {
		// Only an opacity strictly below 1.0 counts, e.g. 0.5 gives COMPOSITES, while 1.0 gives 0.
		return (opacity < 1.0) ? COMPOSITES : 0;
	}

	/**
	 * Gray for FORMAT_GRAY, and for RGB or CMYK colours without hue; colour otherwise.
	 */
	private static int colorFlag (int colorspace, int color) {
		// The channels come from the low 24 bits. In RGB, 0x808080 has r == g == b and is gray,
		// while 0x808081 is colour.
		int r = (color >> 16) & 0xFF, g = (color >> 8) & 0xFF, b = color & 0xFF;
		// For CMYK, only the lowest byte may be nonzero, e.g. 0x000000FF is gray and 0x00100000 is
		// colour. Any other colour space counts as colour.
		boolean gray = (colorspace == FISTraster.FORMAT_GRAY) || (colorspace == FISTraster.FORMAT_RGB && r == g && g == b)
			|| (colorspace == FISTraster.FORMAT_CMYK && (color & 0xFFFFFF00) == 0);
		return gray ? GRAY : COLOR;
	}

	protected void include (double x, double y) {
		// The first point seeds both the minimum and maximum corners, so the min/max updates that
		// follow leave it unchanged.
		if (itsExtent == null) {
			itsExtent = new double[] {x, y, x, y};
		}
		itsExtent[0] = Math.min(itsExtent[0], x);
		itsExtent[1] = Math.min(itsExtent[1], y);
		itsExtent[2] = Math.max(itsExtent[2], x);
		itsExtent[3] = Math.max(itsExtent[3], y);
	}

//..................................................................... graphic

	/**
	 * Replays the recorded calls, in order, into outputGraphics.
	 */
	public void getGraphic (FISTgraphicDest outputGraphics) {
		Object calls[];
		// The snapshot is taken under the lock; the replay then runs outside it, so calls recorded
		// during the replay are not replayed and outputGraphics never runs while this object is
		// locked.
		synchronized (this) {
			calls = new Object[itsCalls.size()];
			itsCalls.copyInto(calls);
		}
		try {
			// Steps two elements at a time, a Method and then its argument array. The i + 1 bound
			// keeps a trailing unpaired element out of the loop.
			for (int i = 0; i + 1 < calls.length; i += 2) {
				((Method) calls[i]).invoke(outputGraphics, (Object[]) calls[i + 1]);
			}
		}
		catch (InvocationTargetException e) {
			// A RuntimeException thrown by the dest is rethrown unchanged. Any other Throwable,
			// including checked exceptions and Errors, is wrapped in a new RuntimeException
			// carrying only its toString text.
			Throwable t = e.getTargetException();
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t.toString());
		}
		catch (IllegalAccessException e) {
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * Fixes the bounds reported by getX, getY, getWidth and getHeight.
	 */
	public void setBounds (int x, int y, int width, int height) {
		// Overrides the extent for all four getters from now on.
		itsBounds = new int[] {x, y, width, height};
	}

	/**
	 * Returns x, y, width or height for i = 0 to 3. With neither bounds nor extent, each is 0.
	 */
	private int bound (int i) {
		if (itsBounds != null) {
			return itsBounds[i];
		}
		if (itsExtent == null) {
			return 0;
		}
		// i & 1 selects minX for x and width, and minY for y and height.
		int x0 = (int) Math.floor(itsExtent[i & 1]);
		// Width and height run from the floored minimum to the ceiled maximum. Extent {1.5, 2.2,
		// 10.1, 7.0} gives x 1, y 2, width 11 - 1 = 10 and height 7 - 2 = 5.
		return (i < 2) ? x0 : (int) Math.ceil(itsExtent[i]) - x0;
	}

	public int getX ()		{ return bound(0); }
	public int getY ()		{ return bound(1); }
	public int getWidth ()	{ return bound(2); }
	public int getHeight ()	{ return bound(3); }

	/**
	 * The DPI last set with setDPI (72 by default).
	 */
	public double getDPI () {
		return itsDPI;
	}

	/**
	 * Reports the same inherited itsDPI as getDPI.
	 */
	public double getActualDPI () {
		return itsDPI;
	}

	/**
	 * Comes from the separate field above; every other has* query is forwarded to itsHas.
	 */
	public boolean hasVisibleFontsText ()	{ return itsHasVisibleFontsText; }
	public boolean hasGrayscale ()			{ return itsHas.hasGrayscale(); }
	public boolean hasColor ()				{ return itsHas.hasColor(); }
	public boolean hasComposites ()			{ return itsHas.hasComposites(); }
	public boolean hasPenBrushPatterns ()	{ return itsHas.hasPenBrushPatterns(); }
	public boolean hasGraphics ()			{ return itsHas.hasGraphics(); }
	public boolean hasText ()				{ return itsHas.hasText(); }
	public boolean hasTextLFs ()			{ return itsHas.hasTextLFs(); }
	public boolean hasFonts ()				{ return itsHas.hasFonts(); }
	public boolean allFontsAreSystem ()		{ return itsHas.allFontsAreSystem(); }
	public boolean hasTextEffects ()		{ return itsHas.hasTextEffects(); }
	public boolean hasRegions ()			{ return itsHas.hasRegions(); }
	public boolean hasRasters ()			{ return itsHas.hasRasters(); }
	public boolean hasPenBrushImages ()		{ return itsHas.hasPenBrushImages(); }
	public boolean hasClips ()				{ return itsHas.hasClips(); }
	public boolean hasLayers ()				{ return itsHas.hasLayers(); }

//........................................................ recorded dest calls

	public void setDPI (double DPI) { super.setDPI(DPI); rec(0, "setDPI(D)", new Object[] {o(DPI)}); }
	/**
	 * Every recorded call follows this order: super first, so the inherited state is updated, then
	 * rec. If super throws, nothing is recorded. Array arguments are cloned by rec only after
	 * super has used them.
	 */
	public void setVerticalFlip (boolean flipY) { super.setVerticalFlip(flipY); rec(0, "setVerticalFlip(Z)", new Object[] {o(flipY)}); }
	public void globalTransform (double[] matrix) { super.globalTransform(matrix); rec(0, "globalTransform([D)", new Object[] {matrix}); }
	/**
	 * globalOpacity, compositeOpacity, penOpacity, brushOpacity and rasterOpacity all mark
	 * composites through opac when below 1.0.
	 */
	public void globalOpacity (double opacity) { super.globalOpacity(opacity); rec(opac(opacity), "globalOpacity(D)", new Object[] {o(opacity)}); }
	public void globalFilter (FISTgraphicFilter filter) { super.globalFilter(filter); rec(0, "globalFilter(L)", new Object[] {filter}); }
	public void saveGlobal (int storeID) { super.saveGlobal(storeID); rec(0, "saveGlobal(I)", new Object[] {o(storeID)}); }
	public void loadGlobal (int storeID) { super.loadGlobal(storeID); rec(0, "loadGlobal(I)", new Object[] {o(storeID)}); }
	public void saveTransform (int storeID) { super.saveTransform(storeID); rec(0, "saveTransform(I)", new Object[] {o(storeID)}); }
	public void loadTransform (int storeID) { super.loadTransform(storeID); rec(0, "loadTransform(I)", new Object[] {o(storeID)}); }
	public void saveClip (int storeID) { super.saveClip(storeID); rec(0, "saveClip(I)", new Object[] {o(storeID)}); }
	public void loadClip (int storeID) { super.loadClip(storeID); rec(0, "loadClip(I)", new Object[] {o(storeID)}); }
	public void savePos (int storeID) { super.savePos(storeID); rec(0, "savePos(I)", new Object[] {o(storeID)}); }
	public void loadPos (int storeID) { super.loadPos(storeID); rec(0, "loadPos(I)", new Object[] {o(storeID)}); }
	public void saveComposite (int storeID) { super.saveComposite(storeID); rec(0, "saveComposite(I)", new Object[] {o(storeID)}); }
	public void loadComposite (int storeID) { super.loadComposite(storeID); rec(0, "loadComposite(I)", new Object[] {o(storeID)}); }
	public void savePen (int storeID) { super.savePen(storeID); rec(0, "savePen(I)", new Object[] {o(storeID)}); }
	public void loadPen (int storeID) { super.loadPen(storeID); rec(0, "loadPen(I)", new Object[] {o(storeID)}); }
	public void saveLine (int storeID) { super.saveLine(storeID); rec(0, "saveLine(I)", new Object[] {o(storeID)}); }
	public void loadLine (int storeID) { super.loadLine(storeID); rec(0, "loadLine(I)", new Object[] {o(storeID)}); }
	public void saveBrush (int storeID) { super.saveBrush(storeID); rec(0, "saveBrush(I)", new Object[] {o(storeID)}); }
	public void loadBrush (int storeID) { super.loadBrush(storeID); rec(0, "loadBrush(I)", new Object[] {o(storeID)}); }
	public void saveFont (int storeID) { super.saveFont(storeID); rec(0, "saveFont(I)", new Object[] {o(storeID)}); }
	public void loadFont (int storeID) { super.loadFont(storeID); rec(0, "loadFont(I)", new Object[] {o(storeID)}); }
	public void saveText (int storeID) { super.saveText(storeID); rec(0, "saveText(I)", new Object[] {o(storeID)}); }
	public void loadText (int storeID) { super.loadText(storeID); rec(0, "loadText(I)", new Object[] {o(storeID)}); }
	public void saveRaster (int storeID) { super.saveRaster(storeID); rec(0, "saveRaster(I)", new Object[] {o(storeID)}); }
	public void loadRaster (int storeID) { super.loadRaster(storeID); rec(0, "loadRaster(I)", new Object[] {o(storeID)}); }
	public void savePath (int storeID) { super.savePath(storeID); rec(0, "savePath(I)", new Object[] {o(storeID)}); }
	public void loadPath (int storeID) { super.loadPath(storeID); rec(0, "loadPath(I)", new Object[] {o(storeID)}); }
	public void saveAll (int storeID) { super.saveAll(storeID); rec(0, "saveAll(I)", new Object[] {o(storeID)}); }
	public void loadAll (int storeID) { super.loadAll(storeID); rec(0, "loadAll(I)", new Object[] {o(storeID)}); }
	public void setTransform (double[] matrix) { super.setTransform(matrix); rec(0, "setTransform([D)", new Object[] {matrix}); }
	public void applyTransform (double[] matrix) { super.applyTransform(matrix); rec(0, "applyTransform([D)", new Object[] {matrix}); }
	public void applyTransformAndRedoPos (double[] matrix) { super.applyTransformAndRedoPos(matrix); rec(0, "applyTransformAndRedoPos([D)", new Object[] {matrix}); }
	public void applyTranslateFromSavedPos (int storeID) { super.applyTranslateFromSavedPos(storeID); rec(0, "applyTranslateFromSavedPos(I)", new Object[] {o(storeID)}); }
	public void makePosTransformOrigin () { super.makePosTransformOrigin(); rec(0, "makePosTransformOrigin()", NONE); }
	public void overrideTransform (double[] matrix) { super.overrideTransform(matrix); rec(0, "overrideTransform([D)", new Object[] {matrix}); }
	public void clip (int x, int y, int width, int height) { super.clip(x, y, width, height); rec(CLIPS, "clip(IIII)", new Object[] {o(x), o(y), o(width), o(height)}); }
	/**
	 * Moves, arcs, beziers and bsplines all flag GRAPHICS only when turtle() reports the pen down
	 * and the path up at the time of the call.
	 */
	public void moveTo (int x, int y) { int f = turtle(); super.moveTo(x, y); rec(f, "moveTo(II)", new Object[] {o(x), o(y)}); }
	public void moveTo (double x, double y) { int f = turtle(); super.moveTo(x, y); rec(f, "moveTo(DD)", new Object[] {o(x), o(y)}); }
	public void moveToX (int x) { int f = turtle(); super.moveToX(x); rec(f, "moveToX(I)", new Object[] {o(x)}); }
	public void moveToX (double x) { int f = turtle(); super.moveToX(x); rec(f, "moveToX(D)", new Object[] {o(x)}); }
	public void moveToY (int y) { int f = turtle(); super.moveToY(y); rec(f, "moveToY(I)", new Object[] {o(y)}); }
	public void moveToY (double y) { int f = turtle(); super.moveToY(y); rec(f, "moveToY(D)", new Object[] {o(y)}); }
	public void move (int xOrd, int yOrd) { int f = turtle(); super.move(xOrd, yOrd); rec(f, "move(II)", new Object[] {o(xOrd), o(yOrd)}); }
	public void move (double xOrd, double yOrd) { int f = turtle(); super.move(xOrd, yOrd); rec(f, "move(DD)", new Object[] {o(xOrd), o(yOrd)}); }
	public void includePos () { super.includePos(); rec(0, "includePos()", NONE); }
	public void arc (double centerX, double centerY, double sweepDegrees) { int f = turtle(); super.arc(centerX, centerY, sweepDegrees); rec(f, "arc(DDD)", new Object[] {o(centerX), o(centerY), o(sweepDegrees)}); }
	public void bezierTo (int x1, int y1, int x2, int y2, int x, int y) { int f = turtle(); super.bezierTo(x1, y1, x2, y2, x, y); rec(f, "bezierTo(IIIIII)", new Object[] {o(x1), o(y1), o(x2), o(y2), o(x), o(y)}); }
	public void bezierTo (double x1, double y1, double x2, double y2, double x, double y) { int f = turtle(); super.bezierTo(x1, y1, x2, y2, x, y); rec(f, "bezierTo(DDDDDD)", new Object[] {o(x1), o(y1), o(x2), o(y2), o(x), o(y)}); }
	public void bezierTo (int x2, int y2, int x, int y) { int f = turtle(); super.bezierTo(x2, y2, x, y); rec(f, "bezierTo(IIII)", new Object[] {o(x2), o(y2), o(x), o(y)}); }
	public void bezierTo (double x2, double y2, double x, double y) { int f = turtle(); super.bezierTo(x2, y2, x, y); rec(f, "bezierTo(DDDD)", new Object[] {o(x2), o(y2), o(x), o(y)}); }
	public void bezier (int x1, int y1, int x2, int y2, int x, int y) { int f = turtle(); super.bezier(x1, y1, x2, y2, x, y); rec(f, "bezier(IIIIII)", new Object[] {o(x1), o(y1), o(x2), o(y2), o(x), o(y)}); }
	public void bezier (double x1, double y1, double x2, double y2, double x, double y) { int f = turtle(); super.bezier(x1, y1, x2, y2, x, y); rec(f, "bezier(DDDDDD)", new Object[] {o(x1), o(y1), o(x2), o(y2), o(x), o(y)}); }
	public void bspline (double[] points) { int f = turtle(); super.bspline(points); rec(f, "bspline([D)", new Object[] {points}); }
	/**
	 * Any mode other than MODE_NORMAL marks composites.
	 */
	public void compositeMode (int mode) { super.compositeMode(mode); rec((mode != MODE_NORMAL) ? COMPOSITES : 0, "compositeMode(I)", new Object[] {o(mode)}); }
	public void compositeOpacity (double opacity) { super.compositeOpacity(opacity); rec(opac(opacity), "compositeOpacity(D)", new Object[] {o(opacity)}); }
	public void penDPI (double DPI) { super.penDPI(DPI); rec(0, "penDPI(D)", new Object[] {o(DPI)}); }
	/**
	 * Gray or colour is judged from the colour value given here; brushColor uses the same test.
	 */
	public void penColor (int colorspace, int color) { super.penColor(colorspace, color); rec(colorFlag(colorspace, color), "penColor(II)", new Object[] {o(colorspace), o(color)}); }
	public void penImage (FISTgraphic image, int imageType, double imageScale) { super.penImage(image, imageType, imageScale); rec(IMAGES, "penImage(LID)", new Object[] {image, o(imageType), o(imageScale)}); }
	public void penWidth (int units, double width) { super.penWidth(units, width); rec(0, "penWidth(ID)", new Object[] {o(units), o(width)}); }
	public void penSolid () { super.penSolid(); rec(0, "penSolid()", NONE); }
	public void penPattern (int[] pattern) { super.penPattern(pattern); rec(PATTERNS, "penPattern([I)", new Object[] {pattern}); }
	public void penOpacity (double opacity) { super.penOpacity(opacity); rec(opac(opacity), "penOpacity(D)", new Object[] {o(opacity)}); }
	public void lineCap (int style) { super.lineCap(style); rec(0, "lineCap(I)", new Object[] {o(style)}); }
	public void lineJoin (int style) { super.lineJoin(style); rec(0, "lineJoin(I)", new Object[] {o(style)}); }
	public void miterLimit (double limit) { super.miterLimit(limit); rec(0, "miterLimit(D)", new Object[] {o(limit)}); }
	public void lineDash (int units, double[] dash, double distance) { super.lineDash(units, dash, distance); rec(0, "lineDash(I[DD)", new Object[] {o(units), dash, o(distance)}); }
	public void fontFace (String faceName) { super.fontFace(faceName); rec(FONTS, "fontFace(L)", new Object[] {faceName}); }
	public void fontFamily (FISTfontFamily family) { super.fontFamily(family); rec(FONTS, "fontFamily(L)", new Object[] {family}); }
	public void fontStyle (int style) { super.fontStyle(style); rec(FONTS, "fontStyle(I)", new Object[] {o(style)}); }
	public void fontSize (int units, double size) { super.fontSize(units, size); rec(FONTS, "fontSize(ID)", new Object[] {o(units), o(size)}); }
	/**
	 * A null font still marks fonts, but does not clear allFontsAreSystem.
	 */
	public void setFont (FISTfont font) { super.setFont(font); rec((font != null) ? (FONTS | NONSYSTEM) : FONTS, "setFont(L)", new Object[] {font}); }
	public void penDown () { super.penDown(); rec(0, "penDown()", NONE); }
	public void penUp () { super.penUp(); rec(0, "penUp()", NONE); }
	public void brushColor (int colorspace, int color) { super.brushColor(colorspace, color); rec(colorFlag(colorspace, color), "brushColor(II)", new Object[] {o(colorspace), o(color)}); }
	public void brushImage (FISTgraphic image, int imageType, double imageScale) { super.brushImage(image, imageType, imageScale); rec(IMAGES, "brushImage(LID)", new Object[] {image, o(imageType), o(imageScale)}); }
	/**
	 * Axial and radial shades are flagged as pen or brush images, the same as brushImage.
	 */
	public void brushAxialShade (boolean extendStart, double startx, double starty, double endx, double endy, boolean extendEnd, int colorspace, FISTfunc func) { super.brushAxialShade(extendStart, startx, starty, endx, endy, extendEnd, colorspace, func); rec(IMAGES, "brushAxialShade(ZDDDDZIL)", new Object[] {o(extendStart), o(startx), o(starty), o(endx), o(endy), o(extendEnd), o(colorspace), func}); }
	public void brushRadialShade (boolean extendStart, double startx, double starty, double startRadius, double endx, double endy, double endRadius, boolean extendEnd, int colorspace, FISTfunc func) { super.brushRadialShade(extendStart, startx, starty, startRadius, endx, endy, endRadius, extendEnd, colorspace, func); rec(IMAGES, "brushRadialShade(ZDDDDDDZIL)", new Object[] {o(extendStart), o(startx), o(starty), o(startRadius), o(endx), o(endy), o(endRadius), o(extendEnd), o(colorspace), func}); }
	public void brushSolid () { super.brushSolid(); rec(0, "brushSolid()", NONE); }
	public void brushPattern (int[] pattern) { super.brushPattern(pattern); rec(PATTERNS, "brushPattern([I)", new Object[] {pattern}); }
	public void brushOpacity (double opacity) { super.brushOpacity(opacity); rec(opac(opacity), "brushOpacity(D)", new Object[] {o(opacity)}); }
	public void textCharSpace (int units, double charSpace) { super.textCharSpace(units, charSpace); rec(0, "textCharSpace(ID)", new Object[] {o(units), o(charSpace)}); }
	public void textWordSpace (int units, double wordSpace) { super.textWordSpace(units, wordSpace); rec(0, "textWordSpace(ID)", new Object[] {o(units), o(wordSpace)}); }
	public void textHorizScale (double scale) { super.textHorizScale(scale); rec(0, "textHorizScale(D)", new Object[] {o(scale)}); }
	public void textRise (int units, double textRise) { super.textRise(units, textRise); rec(0, "textRise(ID)", new Object[] {o(units), o(textRise)}); }
	public void textEncoding (FISTcharEncoding encoding) { super.textEncoding(encoding); rec(0, "textEncoding(L)", new Object[] {encoding}); }
	public void rasterOpacity (double opacity) { super.rasterOpacity(opacity); rec(opac(opacity), "rasterOpacity(D)", new Object[] {o(opacity)}); }
	public void brushRaster (boolean force) { super.brushRaster(force); rec(0, "brushRaster(Z)", new Object[] {o(force)}); }
	public void strokeLine (int x1, int y1, int x2, int y2) { super.strokeLine(x1, y1, x2, y2); rec(GRAPHICS, "strokeLine(IIII)", new Object[] {o(x1), o(y1), o(x2), o(y2)}); }
	public void strokeRect (int x, int y, int width, int height) { super.strokeRect(x, y, width, height); rec(GRAPHICS, "strokeRect(IIII)", new Object[] {o(x), o(y), o(width), o(height)}); }
	public void strokeRect (int x, int y, int cornerSize) { super.strokeRect(x, y, cornerSize); rec(GRAPHICS, "strokeRect(III)", new Object[] {o(x), o(y), o(cornerSize)}); }
	public void fillRect (int x, int y, int width, int height) { super.fillRect(x, y, width, height); rec(GRAPHICS, "fillRect(IIII)", new Object[] {o(x), o(y), o(width), o(height)}); }
	public void fillRect (int x, int y, int cornerSize) { super.fillRect(x, y, cornerSize); rec(GRAPHICS, "fillRect(III)", new Object[] {o(x), o(y), o(cornerSize)}); }
	public void fillRect (double x, double y, int cornerSize) { super.fillRect(x, y, cornerSize); rec(GRAPHICS, "fillRect(DDI)", new Object[] {o(x), o(y), o(cornerSize)}); }
	public void strokeRRect (int x, int y, int width, int height, double rectXOrd, double rectYOrd) { super.strokeRRect(x, y, width, height, rectXOrd, rectYOrd); rec(GRAPHICS, "strokeRRect(IIIIDD)", new Object[] {o(x), o(y), o(width), o(height), o(rectXOrd), o(rectYOrd)}); }
	public void fillRRect (int x, int y, int width, int height, double rectXOrd, double rectYOrd) { super.fillRRect(x, y, width, height, rectXOrd, rectYOrd); rec(GRAPHICS, "fillRRect(IIIIDD)", new Object[] {o(x), o(y), o(width), o(height), o(rectXOrd), o(rectYOrd)}); }
	public void strokeOval (int x, int y, int width, int height) { super.strokeOval(x, y, width, height); rec(GRAPHICS, "strokeOval(IIII)", new Object[] {o(x), o(y), o(width), o(height)}); }
	public void strokeOval (int x, int y, int diameter) { super.strokeOval(x, y, diameter); rec(GRAPHICS, "strokeOval(III)", new Object[] {o(x), o(y), o(diameter)}); }
	public void fillOval (int x, int y, int width, int height) { super.fillOval(x, y, width, height); rec(GRAPHICS, "fillOval(IIII)", new Object[] {o(x), o(y), o(width), o(height)}); }
	public void fillOval (int x, int y, int diameter) { super.fillOval(x, y, diameter); rec(GRAPHICS, "fillOval(III)", new Object[] {o(x), o(y), o(diameter)}); }
	public void strokeArc (int x, int y, int width, int height, int startAngleDeg, int sweepAngleDeg, double dpiAdj) { super.strokeArc(x, y, width, height, startAngleDeg, sweepAngleDeg, dpiAdj); rec(GRAPHICS, "strokeArc(IIIIIID)", new Object[] {o(x), o(y), o(width), o(height), o(startAngleDeg), o(sweepAngleDeg), o(dpiAdj)}); }
	public void strokeArc (int x, int y, int width, int height, double startAngleDeg, double sweepAngleDeg) { super.strokeArc(x, y, width, height, startAngleDeg, sweepAngleDeg); rec(GRAPHICS, "strokeArc(IIIIDD)", new Object[] {o(x), o(y), o(width), o(height), o(startAngleDeg), o(sweepAngleDeg)}); }
	public void strokeArc (double x, double y, double diameter) { super.strokeArc(x, y, diameter); rec(GRAPHICS, "strokeArc(DDD)", new Object[] {o(x), o(y), o(diameter)}); }
	public void strokeArc (int x, int y, int diameter, double startAngleDeg, double sweepAngleDeg) { super.strokeArc(x, y, diameter, startAngleDeg, sweepAngleDeg); rec(GRAPHICS, "strokeArc(IIIDD)", new Object[] {o(x), o(y), o(diameter), o(startAngleDeg), o(sweepAngleDeg)}); }
	public void strokePoly (int[] points) { super.strokePoly(points); rec(GRAPHICS, "strokePoly([I)", new Object[] {points}); }
	public void fillPoly (int[] points) { super.fillPoly(points); rec(GRAPHICS, "fillPoly([I)", new Object[] {points}); }
	public void strokeRelPoly (int[] points) { super.strokeRelPoly(points); rec(GRAPHICS, "strokeRelPoly([I)", new Object[] {points}); }
	public void fillRelPoly (int[] points) { super.fillRelPoly(points); rec(GRAPHICS, "fillRelPoly([I)", new Object[] {points}); }
	public void fillPolys (int[][] points) { super.fillPolys(points); rec(GRAPHICS, "fillPolys([[I)", new Object[] {points}); }
	public void fillRegion (FISTregion region) { super.fillRegion(region); rec(REGIONS, "fillRegion(L)", new Object[] {region}); }
	public void strokeChar (int code, boolean reuseCurrentPath) { super.strokeChar(code, reuseCurrentPath); rec(TEXT | VISIBLE, "strokeChar(IZ)", new Object[] {o(code), o(reuseCurrentPath)}); }
	public void strokeText (String text, boolean reuseCurrentPath) { super.strokeText(text, reuseCurrentPath); rec(TEXT | VISIBLE, "strokeText(LZ)", new Object[] {text, o(reuseCurrentPath)}); }
	public void fillText (String text, boolean reuseCurrentPath) { super.fillText(text, reuseCurrentPath); rec(TEXT | VISIBLE, "fillText(LZ)", new Object[] {text, o(reuseCurrentPath)}); }
	public void outlineText (String text, boolean reuseCurrentPath) { super.outlineText(text, reuseCurrentPath); rec(TEXT | VISIBLE | EFFECTS, "outlineText(LZ)", new Object[] {text, o(reuseCurrentPath)}); }
	public void fillThenOutlineText (String text, boolean reuseCurrentPath) { super.fillThenOutlineText(text, reuseCurrentPath); rec(TEXT | VISIBLE | EFFECTS, "fillThenOutlineText(LZ)", new Object[] {text, o(reuseCurrentPath)}); }
	/**
	 * Text drawn along a path marks text and effects but not visible text.
	 */
	public void pathText (String text, boolean reuseCurrentPath) { super.pathText(text, reuseCurrentPath); rec(TEXT | EFFECTS, "pathText(LZ)", new Object[] {text, o(reuseCurrentPath)}); }
	/**
	 * Marks text without VISIBLE, so it leaves hasVisibleFontsText unchanged.
	 */
	public void invisibleText (String text, boolean reuseCurrentPath) { super.invisibleText(text, reuseCurrentPath); rec(TEXT, "invisibleText(LZ)", new Object[] {text, o(reuseCurrentPath)}); }
	public void textAF () { super.textAF(); rec(TEXT, "textAF()", NONE); }
	/**
	 * Marks only TEXTLFS, not TEXT.
	 */
	public void textLF () { super.textLF(); rec(TEXTLFS, "textLF()", NONE); }
	public void strokeText (String text, int ord1, int ord2, int ord3, int ord4, int style) { super.strokeText(text, ord1, ord2, ord3, ord4, style); rec(TEXT | VISIBLE, "strokeText(LIIIII)", new Object[] {text, o(ord1), o(ord2), o(ord3), o(ord4), o(style)}); }
	public void strokeFittedText (String text, int xPos, int yPos, int width, int height, int hAlignment, int vAlignment, int maxPointSize, int minPointSize) { super.strokeFittedText(text, xPos, yPos, width, height, hAlignment, vAlignment, maxPointSize, minPointSize); rec(TEXT | VISIBLE, "strokeFittedText(LIIIIIIII)", new Object[] {text, o(xPos), o(yPos), o(width), o(height), o(hAlignment), o(vAlignment), o(maxPointSize), o(minPointSize)}); }
	public void strokeRaster (FISTraster image) { super.strokeRaster(image); rec(RASTERS, "strokeRaster(L)", new Object[] {image}); }
	public void strokeRaster (FISTraster image, int scalemode, double xNum, double yNum) { super.strokeRaster(image, scalemode, xNum, yNum); rec(RASTERS, "strokeRaster(LIDD)", new Object[] {image, o(scalemode), o(xNum), o(yNum)}); }
	public void fillRegion (FISTregion region, int scalemode, double xNum, double yNum) { super.fillRegion(region, scalemode, xNum, yNum); rec(REGIONS, "fillRegion(LIDD)", new Object[] {region, o(scalemode), o(xNum), o(yNum)}); }
	/**
	 * A region filled with a raster marks both regions and rasters.
	 */
	public void fillRegion (FISTregion region, int scalemode, double xNum, double yNum, FISTraster fillImage) { super.fillRegion(region, scalemode, xNum, yNum, fillImage); rec(REGIONS | RASTERS, "fillRegion(LIDDL)", new Object[] {region, o(scalemode), o(xNum), o(yNum), fillImage}); }
	public void newPath () { super.newPath(); rec(0, "newPath()", NONE); }
	public void pathDown () { super.pathDown(); rec(0, "pathDown()", NONE); }
	public void pathDownAdd () { super.pathDownAdd(); rec(0, "pathDownAdd()", NONE); }
	public void closePath () { super.closePath(); rec(0, "closePath()", NONE); }
	public void pathUp () { super.pathUp(); rec(0, "pathUp()", NONE); }
	public void strokePath () { super.strokePath(); rec(GRAPHICS, "strokePath()", NONE); }
	public void fillPath () { super.fillPath(); rec(GRAPHICS, "fillPath()", NONE); }
	public void fillPathNZW () { super.fillPathNZW(); rec(GRAPHICS, "fillPathNZW()", NONE); }
	public void strokeAndFillPath () { super.strokeAndFillPath(); rec(GRAPHICS, "strokeAndFillPath()", NONE); }
	public void strokeAndFillPathNZW () { super.strokeAndFillPathNZW(); rec(GRAPHICS, "strokeAndFillPathNZW()", NONE); }
	/**
	 * Both clipPath and clipPathNZW mark clips, as clip does.
	 */
	public void clipPath () { super.clipPath(); rec(CLIPS, "clipPath()", NONE); }
	public void clipPathNZW () { super.clipPathNZW(); rec(CLIPS, "clipPathNZW()", NONE); }
	public void fillClip () { super.fillClip(); rec(GRAPHICS, "fillClip()", NONE); }
	/**
	 * Only incLayer marks layers; decLayer is recorded with no flags.
	 */
	public void incLayer (Object layerName) { super.incLayer(layerName); rec(LAYERS, "incLayer(L)", new Object[] {layerName}); }
	public void decLayer (Object layerName) { super.decLayer(layerName); rec(0, "decLayer(L)", new Object[] {layerName}); }

	protected void localDestroy () {
		// Replaces the recording with an empty list, releasing the recorded methods and arguments.
		itsCalls = new Vector();
		// The null check lets a second destroy skip itsHas.
		if (itsHas != null) {
			itsHas.destroy();
			itsHas = null;
		}
		super.localDestroy();
	}
}
