package belteVio.imaging;

/**
 * Pattern fill setting: a mask of 8 ints, one per row of an 8 x 8 tile, bit 0x80 >> (x & 7) set
 * where the colour is written; null is solid.
 */
public interface FISTpatternDest {

	public void setPatternSolid();

	public int[] getPatternMask();

	public void setPatternMask(int[] pat);
}
