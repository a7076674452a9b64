/*
 * Declares the font renderer contract: a font is chosen by face, style, point size at a DPI, a
 * FISTfontSpec, a FISTfont or a scale factor, and then characters are rendered, optionally at an
 * angle, and strings are measured or fitted to a box within a point-size range.
 */
package belteVio.imaging;

import belteVio.FISTcharEncoding;
import belteVio.FISTobj;

public
interface FISTfontRenderer extends FISTobj
{

	double			getDPI				(										);
	void			setFontFace			(String fontname						);
	void			setFontStyle		(int style								);
	void			setPointSize		(double pointsize, double DPI			);
	void			setFontSpec			(FISTfontSpec spec						);
	void			setFont				(FISTfont font							);
	void			setFontScale		(double scalefactor						);
	FISTcharEncoding	getEncoding			(										);
	FISTfontChar	renderChar			(char c									);
	double			getLineHeight		(										);
	int				getMaxAscent		(										);
	double			getStringWidth		(String s								);
	int getBestPointSize(int width, int height,
                         String s, int minSize, int maxSize);
	FISTfontChar	renderRotChar		(char c, double angle					);
}
