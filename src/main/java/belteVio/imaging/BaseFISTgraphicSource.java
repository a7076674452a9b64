/*
 * Keeps fifteen feature flags that answer the FISTgraphicSource queries, and doHas merges another
 * source's answers into them. Merging only goes one way. Flags that start false can only become
 * true, while allFontsAreSystem starts true and can only become false. Calling doHas on several
 * sources therefore gives their union, with the font flag true only if every source reports system
 * fonts. No method clears a flag, so merging the same source twice changes nothing.
 */
package belteVio.imaging;

/**
 * base class implementing the graphic source interface
 * <br>BaseFISTgraphicSource implements the information methods of the #
 * FISTgraphicSource interface according to the attributes of the #
 * source that are calculated by doHas()
 */
public class BaseFISTgraphicSource extends BaseFISTimaging implements FISTgraphicSource {
	
	protected boolean itsHasGrayscale = false;
	protected boolean itsHasColor = false;
	protected boolean itsHasComposites = false;
	protected boolean itsHasPenBrushPatterns = false;
	protected boolean itsHasGraphics = false;
	protected boolean itsHasText = false;
	protected boolean itsHasTextLFs = false;
	protected boolean itsHasFonts = false;
	/**
	 * Starts true because having no fonts at all counts as all-system fonts.
	 */
	protected boolean itsAllFontsAreSystem = true;
	protected boolean itsHasTextEffects = false;
	protected boolean itsHasRegions = false;
	protected boolean itsHasRasters = false;
	protected boolean itsHasPenBrushImages = false;
	protected boolean itsHasClips = false;
	protected boolean itsHasLayers = false;
	
	protected BaseFISTgraphicSource () {
	}
	
	/**
	 * Call this for each contributing source before the queries are read; with no call, the
	 * queries report the defaults above.
	 */
	protected void doHas (FISTgraphicSource src) {
		
		if (src.hasGrayscale()) {
			itsHasGrayscale = true;
		}
		if (src.hasColor()) {
			itsHasColor = true;
		}
		if (src.hasComposites()) {
			itsHasComposites = true;
		}
		if (src.hasPenBrushPatterns()) {
			itsHasPenBrushPatterns = true;
		}
		if (src.hasGraphics()) {
			itsHasGraphics = true;
		}
		if (src.hasText()) {
			itsHasText = true;
		}
		if (src.hasTextLFs()) {
			itsHasTextLFs = true;
		}
		if (src.hasFonts()) {
			itsHasFonts = true;
		}
		// This flag works the other way round: one source with a non-system font clears it. For
		// example, sources reporting true, false, true leave it false.
		if (!src.allFontsAreSystem()) {
			itsAllFontsAreSystem = false;
		}
		if (src.hasTextEffects()) {
			itsHasTextEffects = true;
		}
		if (src.hasRegions()) {
			itsHasRegions = true;
		}
		if (src.hasRasters()) {
			itsHasRasters = true;
		}
		if (src.hasPenBrushImages()) {
			itsHasPenBrushImages = true;
		}
		if (src.hasClips()) {
			itsHasClips = true;
		}
		if (src.hasLayers()) {
			itsHasLayers = true;
		}
	}
	
	public boolean hasGrayscale(){
		return itsHasGrayscale;
	}
	
	public boolean hasColor(){
		return itsHasColor;
	}
	
	public boolean hasComposites(){
		return itsHasComposites;
	}
	
	public boolean hasPenBrushPatterns(){
		return itsHasPenBrushPatterns;
	}
	
	public boolean hasGraphics(){
		return itsHasGraphics;
	}
	
	public boolean hasText(){
		return itsHasText;
	}
	
	public boolean hasTextLFs(){
		return itsHasTextLFs;
	}
	
	public boolean hasFonts(){
		return itsHasFonts;
	}
	
	public boolean allFontsAreSystem(){
		return itsAllFontsAreSystem;
	}
	
	public boolean hasTextEffects(){
		return itsHasTextEffects;
	}
	
	public boolean hasRegions(){
		return itsHasRegions;
	}
	
	public boolean hasRasters(){
		return itsHasRasters;
	}
	
	public boolean hasPenBrushImages(){
		return itsHasPenBrushImages;
	}
	
	public boolean hasClips(){
		return itsHasClips;
	}
	
	public boolean hasLayers(){
		return itsHasLayers;
	}
	
	/**
	 * Does nothing with dest here, so subclasses must override this to emit anything.
	 */
	public void getGraphic (FISTgraphicDest dest) {
	}
	
	protected void localDestroy () {
		super.localDestroy();
	}
}
