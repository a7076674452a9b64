package belteVio.imaging.screen;

/**
 * What a bar screen object is controlled by (set with BaseBarFISTscreenObj.setController).
 */
public
interface FISTscreenBarController
{
}
