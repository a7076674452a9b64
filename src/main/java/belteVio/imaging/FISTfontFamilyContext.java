package belteVio.imaging;

/**
 * The context a font family is used in, kept with the font state of a graphic dest.
 */
public
interface FISTfontFamilyContext
{
}
