package belteVio.imaging;

/**
 * Pixel function setting: each written colour passes through the function.
 */
public interface FISTpixelFuncDest {

	public FISTpixelFunc getPixFunc();

	public void setPixFunc(FISTpixelFunc func);
}
