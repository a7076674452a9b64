package belteVio.imaging;

/**
 * This filter implements a cubic interpolation resampling
 * filter with B = C = 1/3.  Weights are precomputed in 16.16 fixed
 * point, and any rounding remainder in a generated kernel is
 * equalized across its taps so that the weights sum to 1.0.
 */
public class CubicFISTinterpKernel implements FISTinterpKernel {
	private int itsOneBits;

	private int[] itsWeightsQ16;

	/**
	 * Construct the cubic interpolator.
	 */
	public CubicFISTinterpKernel() {
		this(8);
	}

	/**
	 * Construct the cubic interpolator with weights
	 * of the specified accuracy.
	 */
	public CubicFISTinterpKernel(int oneBits) {
		super();

		double B = 1.0 / 3.0;
		double C = 1.0 / 3.0;

		itsOneBits = oneBits;
		int oneValue = (1 << itsOneBits);
		// The table covers distances from 0 up to just under 2.0 in steps of 1/2^oneBits. The
		// default of 8 gives 512 entries.
		int count = 2 * oneValue;
		itsWeightsQ16 = new int[count];

		double x;
		double xx;
		double xxx;
		for (int i = 0; i < count; i++) {
			x = ((double) i) / ((double) oneValue);
			xx = x * x;
			// At x = 0 the weight is (6 - 2B) / 6 = 0.888..., stored as 58254.
			if (x < 1) {
				xxx = x * xx;
				// (12-9*B-6*C)|x|3+ (-18+12*B+6*C)|x|2 + (6-2*B)
				itsWeightsQ16[i] = (int) (65536.0
						* ((xxx * (12 - 9 * B - 6 * C) + xx * (-18 + 12 * B + 6 * C) + (6 - 2 * B)) / 6.0));
			} else {
				xxx = x * xx;
				// (-B-6C)|x|3 + (6B+30C)|x|2 + (-12B-48C)|x| +
				// (8B+24C)
				itsWeightsQ16[i] = (int) (65536.0 * ((xxx * (-1 * B - 6 * C) + xx * (6 * B + 30 * C) + x
						* (-12 * B - 48 * C) + (8 * B + 24 * C)) / 6.0));
			}
		}
	}

	/**
	 * Spread the delta evenly over the specified taps, then distribute
	 * any remainder one unit at a time from the first tap.
	 */
	protected void equalize(int[] weights, int wIndex, int count, int delta) {
		// A non-positive count leaves the weights untouched.
		if (count <= 0) {
			return;
		}
		int i;
		// Java division truncates toward zero. So a delta of 7 over 4 taps adds 1 to each and then
		// 1 more to the first three, and a delta of -5 takes 1 from each and then 1 more from the
		// first.
		int splice = delta / count;
		if (splice != 0) {
			for (i = 0; i < count; i++) {
				weights[wIndex + i] += splice;
				delta -= splice;
			}
		}
		if (delta < 0) {
			for (i = 0; i < count; i++) {
				weights[wIndex + i]--;
				delta++;
				if (delta >= 0) {
					return;
				}
			}
		} else if (delta > 0) {
			for (i = 0; i < count; i++) {
				weights[wIndex + i]++;
				delta--;
				if (delta <= 0) {
					return;
				}
			}
		}
	}

	/**
	 * Get the span (number of pixels) that must be applied for the specified scale.
	 * Down-scales need extra taps.
	 */
	public int getSpan(int scaleRatioQ16) {
		if (scaleRatioQ16 <= 65536) {
			return 4;
		}
		// Down-scales widen the span in proportion to the ratio, rounded up. A ratio of 0x18000
		// gives 6 taps and 0x20000 gives 8.
		return 2 * ((2 * scaleRatioQ16 + 65535) >> 16);
	}

	/**
	 * W0 computation.  Return the index of the first filter element.  This method
	 * works with getWeight().
	 */
	public int getW0(int scaleRatioQ16) {
		return (getSpan(scaleRatioQ16)) / 2 - 1;
	}

	/**
	 * W computation.  Return the weight for the specified offset and scale.
	 * @param distance the x distance from the interpolation point, where 0
	 * represents exactly on the interp point and 0x10000 represents 1.0.
	 * @param scaleRatioQ16 the scale ratio in 16.16 fixed point.
	 * @return the weight to apply for this distance from the current
	 * pixel, scaled down for downsize filtering.
	 */
	public int getWeight(int distance, int scaleRatioQ16) {
		if (distance < 0) {
			distance = -distance;
		}
		if (scaleRatioQ16 <= 65536) {
			// Converts 16.16 distance to a table index; with oneBits 8, 0x18000 (1.5) becomes
			// index 384. This assumes oneBits is at most 16. Distances of 2.0 or more return 0.
			distance >>= (16 - itsOneBits);
			if (distance >= 0 && distance < itsWeightsQ16.length) {
				return itsWeightsQ16[distance];
			}
		} else {
			// Dividing the distance by the ratio stretches the kernel over more source pixels.
			// Dividing the weight too keeps the wider kernel's sum near 1.0. At ratio 0x20000 a
			// distance of 1.0 reads the table at 0.5 and halves it. A long is used so distance <<
			// 16 cannot overflow.
			long fullDistance = ((long) distance) << 16;
			fullDistance /= scaleRatioQ16;
			distance = (int) fullDistance;
			distance >>= (16 - itsOneBits);
			if (distance >= 0 && distance < itsWeightsQ16.length) {
				fullDistance = ((long) itsWeightsQ16[distance]) << 16;
				fullDistance /= scaleRatioQ16;
				return (int) fullDistance;
			}
		}
		return 0;
	}

	/**
	 * Generate the kernel for this scale.
	 * @param x the source position in 16.16 fixed point; only the
	 * fractional part is used.
	 * @param scaleRatioQ16 the mapping from the destination to the source
	 * in 16.16 fixed point.  For example, 0x10000 indicates
	 * that the destination maps 1:1 to the source.  0x20000 maps one destination
	 * pixel to two source pixels.
	 * @param kernel the array to fill in, or null to allocate one of
	 * the span for the scale.
	 * @param offset the offset within the kernel array of the first element
	 * filled in.  Ignored when kernel is null.
	 * @param taps the number of taps to fill in, starting at offset.
	 * Ignored when kernel is null.
	 * @return the weights for the kernel.
	 */
	public int[] getKernel(int x, int scaleRatioQ16, int[] kernel, int offset, int taps) {
		if (kernel == null) {
			kernel = new int[getSpan(scaleRatioQ16)];
			offset = 0;
			taps = kernel.length;
		}
		// Taps fall at i - taps/2 + 1 - frac(x). With 4 taps and no fraction, the distances are
		// -1, 0, 1 and 2.
		int start = ((-taps / 2) << 16) - (x & 0xFFFF);
		int ww;
		int sum = 0;
		for (int i = 0; i < taps; i++) {
			start += 65536;
			ww = getWeight(start, scaleRatioQ16);
			kernel[offset + i] = ww;
			sum += ww;
		}
		// make sure rounding error doesn't creep in: the weights
		// must add up to exactly 1.0.
		if (sum != 65536) {
			// The shortfall or excess is spread over the taps so the weights sum to exactly 65536.
			equalize(kernel, offset, taps, (65536 - sum));
		}
		return kernel;
	}

}
