/*
 * Describes a source of drawing content. Its has* queries report which kinds of content it holds,
 * such as colour, text, fonts, rasters, clips or layers. getGraphic sends that content to a
 * FISTgraphicDest.
 */
package belteVio.imaging;

import belteVio.FISTobj;

public
interface FISTgraphicSource extends FISTobj
{

	boolean				hasGrayscale				(											);
	boolean				hasColor					(											);
	boolean				hasComposites				(											);
	boolean				hasPenBrushPatterns			(											);
	boolean				hasGraphics					(											);
	boolean				hasText						(											);
	boolean				hasTextLFs					(											);
	boolean				hasFonts					(											);
	boolean				allFontsAreSystem			(											);
	boolean				hasTextEffects				(											);
	boolean				hasRegions					(											);
	boolean				hasRasters					(											);
	boolean				hasPenBrushImages			(											);
	boolean				hasClips					(											);
	boolean				hasLayers					(											);
	void				getGraphic					(FISTgraphicDest outputGraphics				);
	
}
