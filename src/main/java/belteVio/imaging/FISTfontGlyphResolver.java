package belteVio.imaging;

/**
 * Turns data describing a glyph into the glyph; null when it cannot.
 */
public
interface FISTfontGlyphResolver
{

	FISTfontGlyph	resolveGlyph		(Object data				);
}
