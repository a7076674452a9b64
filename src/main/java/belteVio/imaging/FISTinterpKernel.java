package belteVio.imaging;

/**
 * A resampling kernel in 16.16 fixed point (see CubicFISTinterpKernel).
 */
public interface FISTinterpKernel {

	/** Number of taps for the ratio. */
	public int getSpan(int scaleRatioQ16);

	/** How many taps lie before the source pixel. */
	public int getW0(int scaleRatioQ16);

	public int getWeight(int distance, int scaleRatioQ16);

	/** Weights summing to 65536 for source position x. */
	public int[] getKernel(int x, int scaleRatioQ16, int[] kernel, int offset, int taps);
}
