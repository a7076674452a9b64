package belteVio.imaging;

/**
 * A character rendered by a FISTfontRenderer.
 */
public
interface FISTfontChar
{
}
