package belteVio.imaging;

/**
 * The fonts the platform offers.
 */
public
interface SystemFISTfonts
{

	/**
	 * Family names of the platform's fonts; never null.
	 */
	String[]		getFontNames		(							);
}
