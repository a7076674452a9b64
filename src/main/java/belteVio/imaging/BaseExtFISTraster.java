/*
 * Holds fill and compositing state for drawing into a raster: a pattern mask, a pixel image with
 * its offset, a pixel function, and a composite mode and opacity. When a live raster of this class
 * is linked, every getter and query forwards to it. Setters always write the local fields, so
 * values set here stay hidden while the link exists.
 */
package belteVio.imaging;

public class BaseExtFISTraster 
	extends BaseFISTraster 
	implements FISTpatternDest, FISTimageDest, FISTpixelFuncDest, FISTcompositeDest {
	
	private BaseExtFISTraster itsLive = null;
	
	private int itsPatternMask[] = null;
	
	private FISTraster itsPixImage = null;
	private int itsPixImageDx = 0;
	private int itsPixImageDy = 0;

	private FISTpixelFunc itsPixFunc = null;
	
	private int itsCompositeMode = 0;
	private double itsCompositeOpacity = 1.0;
	
	protected BaseExtFISTraster (int format, int w, int h) {

		super(format, w, h);
	}

	/**
	 * Passing null, or a raster of another class, leaves any existing link in place.
	 */
	protected void setLive (FISTraster live) {
		
		if (live instanceof BaseExtFISTraster) {
			
			itsLive = (BaseExtFISTraster) live;
		}
	}

	protected boolean hasPattern () {
		
		if (itsLive != null) {
			
			return itsLive.hasPattern();
		}
		else {
			
			return itsPatternMask != null;
		}
	}
	
	protected boolean hasPixImage () {
		
		if (itsLive != null) {
			
			return itsLive.hasPixImage();
		}
		else {
			
			return itsPixImage != null;
		}
	}
	
	protected boolean shouldComposite () {

		if (itsLive != null) {
			
			return itsLive.shouldComposite();
		}
		else {
			
			// Compositing is needed for any nonzero mode or for an opacity below 1.0. An opacity
			// above 1.0 with mode 0 counts as no compositing.
			return itsCompositeMode != 0 || itsCompositeOpacity < 1.0;
		}
	}
	
	protected int getCompositeOpacityQ16 () {
		
		if (itsLive != null) {
			
			return itsLive.getCompositeOpacityQ16();
		}
		else {
			
			// Q16 fixed point, truncated: opacity 0.5 gives 32768, and 1.0 gives 65536.
			return (int) (itsCompositeOpacity * 65536);
		}
	}
	
	public void setPatternSolid () {
		
		// A null mask means a solid fill, and hasPattern then reports false.
		itsPatternMask = null;
	}
	
	public int[] getPatternMask () {
		
		if (itsLive != null) {
			
			return itsLive.getPatternMask();
		}
		else {
			
			return itsPatternMask;
		}
	}

	public void setPatternMask (int pat[]) {
		
		itsPatternMask = pat;
	}
	
	public FISTraster getPixImage () {
		
		if (itsLive != null) {
			
			return itsLive.getPixImage();
		}
		else {
			
			return itsPixImage;
		}
	}
	
	public int getPixImageDx () {
		
		if (itsLive != null) {
			
			return itsLive.getPixImageDx();
		}
		else {
			
			return itsPixImageDx;
		}
	}
	
	public int getPixImageDy () {
		
		if (itsLive != null) {
			
			return itsLive.getPixImageDy();
		}
		else {
			
			return itsPixImageDy;
		}
	}

	public void setPixImage (FISTraster img, int dx, int dy) {
		
		itsPixImage = img;
		itsPixImageDx = dx;
		itsPixImageDy = dy;
	}
	
	public FISTpixelFunc getPixFunc () {
		
		if (itsLive != null) {
			
			return itsLive.getPixFunc();
		}
		else {
			
			return itsPixFunc;
		}
	}
	
	public void setPixFunc (FISTpixelFunc func) {
		
		itsPixFunc = func;
	}
	
	public int getCompositeMode () {
		
		if (itsLive != null) {
			
			return itsLive.getCompositeMode();
		}
		else {
			return itsCompositeMode;
		}
	}
	
	public void setCompositeMode (int mode) {
		
		itsCompositeMode = mode;
	}
	
	public double getCompositeOpacity () {
		
		if (itsLive != null) {
			
			return itsLive.getCompositeOpacity();
		}
		else {
			
			return itsCompositeOpacity;
		}
	}
	
	public void setCompositeOpacity (double opacity) {
		
		itsCompositeOpacity = opacity;
	}
	
	protected void localDestroy () {

		itsLive = null;
		
		itsPatternMask = null;
		
		itsPixImage = null;
		
		super.localDestroy();
	}
}
