package belteVio.doc;

import belteVio.imaging.FISTgraphic;

/**
 * A document part holding a picture. The graphic belongs to the part.
 */
public
interface FISTdocPicture
extends FISTdocPart
{
	public
	FISTgraphic getPictureGraphic();
}
// interface FISTdocPicture
