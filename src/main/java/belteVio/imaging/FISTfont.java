package belteVio.imaging;

import belteVio.FISTcharEncoding;
import belteVio.FISTobj;

/**
 * A font a graphic dest can draw text in (FISTgraphicDest.setFont).
 */
public
interface FISTfont extends FISTobj
{

	FISTcharEncoding	getEncoding			(							);
}
