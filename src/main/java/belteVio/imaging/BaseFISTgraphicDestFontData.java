/*
 * Groups font family, context, font, units, size, face and style fields.
 */
package belteVio.imaging;

class BaseFISTgraphicDestFontData {

	FISTfontFamily family;
	FISTfontFamilyContext context;
	FISTfont font;
	int units;
	double size;
	String face;
	int style;
}
