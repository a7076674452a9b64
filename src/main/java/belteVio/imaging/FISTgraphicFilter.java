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
/**
 * The colour comes after its colorspace (format); the result is in outColorspace.
 */
int				filterPenColor		(int colorspace, int color, int outColorspace);
int				filterBrushColor	(int colorspace, int color, int outColorspace);
FISTrasterFilter	getRasterFilter		(								);

}
