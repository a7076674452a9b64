package belteVio.imaging;

/**
 * Remaps pixel colours for display (contrast); a change bumps its revision.
 */
public interface FISTrasterMap extends FISTimaging {

	/** The mapped colour, in the same format. */
	public int mapColor(int format, int color);
}
