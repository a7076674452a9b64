package belteVio.imaging;

/**
 * Image fill setting: writes take their colours from the image, tiled, its origin at (dx, dy).
 */
public interface FISTimageDest {

	public FISTraster getPixImage();

	public int getPixImageDx();

	public int getPixImageDy();

	public void setPixImage(FISTraster img, int dx, int dy);
}
