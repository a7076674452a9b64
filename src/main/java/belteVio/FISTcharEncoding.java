package belteVio;

/**
 * Maps character codes of a font to glyph names.
 */
public interface FISTcharEncoding {
	/** The encoding's name, by which font files are looked up. */
	public String getName();
	/** The glyph name for a code, or null. */
	public String getGlyphName(int code);
}
