package belteVio.imaging;

import belteVio.FISTobj;

/**
 * One glyph of a font: its width, whether it is a path, and how to draw it.
 */
public
interface FISTfontGlyph extends FISTobj
{

	double			getGlyphWidth		(							);
	/**
	 * True when getGlyph builds a path (the caller then closes it with pathUp).
	 */
	boolean			getGlyphIsPath		(							);
	/**
	 * The glyph as a graphic, or null.
	 */
	FISTgraphic		getGlyphGraphic		(							);
	/**
	 * Draws the glyph into dest at its current position.
	 */
	void			getGlyph			(FISTgraphicDest dest		);
}
