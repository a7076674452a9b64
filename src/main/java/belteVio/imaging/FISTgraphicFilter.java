package belteVio.imaging;

import belteVio.FISTobj;

public
interface FISTgraphicFilter extends FISTobj
{

/**
 * Each method takes the value proposed for output and returns the value to use. Returning the
 * input unchanged leaves output as it was.
 */
boolean			filterDoOutput		(boolean doOutput				);
boolean			filterDoFontsTextOutput(boolean useDefaultFonts	);
int				filterPenColor		(int color, int colorspace, int reserved);
int				filterBrushColor	(int color, int colorspace, int reserved);
FISTrasterFilter	getRasterFilter		(								);

}
