package belteVio.imaging;

/**
 * default graphic filter
 * <br>BaseFISTgraphicFilter is a standard implementation of #
 * FISTgraphicFilter that passes through the source received from #
 * the upstream.
 * <br>This implementation can be used as a base for specialized #
 * transformations that override various #
 * FISTgraphicFilter methods accordingly, such as #
 * filterPenColor() and filterBrushColor()
 */
public class BaseFISTgraphicFilter extends BaseFISTimaging implements FISTgraphicFilter {

	protected BaseFISTgraphicFilter () {
	}
	
	/**
	 * Pass-through defaults. A subclass overrides only the methods it needs to change.
	 */
	public boolean filterDoOutput (boolean doOutput) {
		return doOutput;
	}
	
	public boolean filterDoFontsTextOutput (boolean doOutput) {
		return doOutput;
	}
	
	/**
	 * Colors pass through unchanged, only converted.
	 */
	public int filterPenColor (int colorspace, int color, int outColorspace) {
		return FISTimagingUtils.convertColor(colorspace, color, outColorspace);
	}
	
	public int filterBrushColor (int colorspace, int color, int outColorspace) {
		return FISTimagingUtils.convertColor(colorspace, color, outColorspace);
	}
	
	/**
	 * This filter supplies no raster filter.
	 */
	public FISTrasterFilter getRasterFilter () {
		return null;
	}
	
	protected void localDestroy () {
		super.localDestroy();
	}
}
