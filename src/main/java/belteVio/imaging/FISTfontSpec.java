/*
 * Describes a font's metrics and files: its encoding, its character set, ascent and descent
 * extremes, widths looked up by glyph name, and the font file to use for a given encoding name.
 */
package belteVio.imaging;

import belteVio.FISTcharEncoding;
import belteVio.FISTobj;

public
interface FISTfontSpec extends FISTobj
{

	FISTcharEncoding				getEncoding			(							);
	FISTfontCharacterSet			getCharacterSet		(							);
	double							getMaxAscent		(							);
	double							getMaxDescent		(							);
	double							getCharacterWidth	(String glyphName			);
	double							getNullWidth		(int maxchar				);
	String							getFontFile			(String encodingName		);
	double							getFixedCharacterWidth(double defaultvalue		);
}
