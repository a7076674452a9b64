package belteVio.doc;

/**
 * A part of a document; {@link FISTdocPicture} is the kind that has a graphic.
 */
public
interface FISTdocPart
{
}
// interface FISTdocPart
