package belteVio.imaging;

/**
 * A family of fonts, chosen with FISTgraphicDest.fontFamily.
 */
public
interface FISTfontFamily
{
}
