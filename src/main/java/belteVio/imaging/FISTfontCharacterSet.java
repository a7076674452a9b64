package belteVio.imaging;

/**
 * The characters of a font: character code to glyph name.
 */
public
interface FISTfontCharacterSet
{

	/**
	 * Null when the code has no character.
	 */
	String			getCharacterName	(int code					);
}
