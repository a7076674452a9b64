/*
 * Turns a PDF function object, read through PdfReader, into an evaluator for colour spaces and
 * shadings. The constructor fills only the fields its FunctionType needs, and eval picks its case
 * from the same itsType. Arrays and stitching functions both hold nested FISTpdfFunction objects
 * in itsSubs, built recursively. Only the first input reaches types 2 and 3 and the subfunctions
 * of a stitching function.
 */
package belteVio.ps.pdf;

import belteVio.FISTfunc;
import belteVio.ps.FISTpsArray;
import belteVio.ps.PdfReader;

import java.util.Hashtable;

/**
 * A PDF function: sampled (type 0, linear between samples along the first input), exponential
 * (type 2) or stitching (type 3), or an array of one-output functions. Other types give
 * zeros. Inputs are clipped to Domain, outputs to Range.
 */
public class FISTpdfFunction implements FISTfunc {

	/**
	 * -1 marks an array of functions, or an object that is no dictionary; eval then gives each
	 * sub's first output.
	 */
	private int					itsType = -1;
	private double[]			itsDomain, itsRange, itsC0, itsC1, itsBounds, itsEncode, itsDecode;
	private double				itsN = 1;
	private int[]				itsSize;
	private int					itsBps;
	private byte[]				itsSamples;
	private FISTpdfFunction[]	itsSubs;

	public FISTpdfFunction(Object fnObj, PdfReader reader) {
		fnObj = reader.resolve(fnObj);
		if (fnObj instanceof FISTpsArray) {
			FISTpsArray a = (FISTpsArray)fnObj;
			itsSubs = new FISTpdfFunction[a.length()];
			for (int i = 0; i < itsSubs.length; i++)
				itsSubs[i] = new FISTpdfFunction(reader.getResolved(a, i), reader);
			return;
		}
		Hashtable d = reader.getDict(fnObj);
		if (d == null)
			return;
		itsType = reader.getInt(d, "FunctionType");
		itsDomain = reader.getDoubleArray(d, "Domain");
		if (itsDomain == null || itsDomain.length < 2)
			itsDomain = new double[] {0, 1};
		itsRange = reader.getDoubleArray(d, "Range");
		itsEncode = reader.getDoubleArray(d, "Encode");
		if (itsType == 0 && fnObj instanceof FISTpdfStream) {
			double[] size = reader.getDoubleArray(d, "Size");
			itsSize = new int[size == null ? 0 : size.length];
			for (int i = 0; i < itsSize.length; i++)
				itsSize[i] = Math.max(1, (int)size[i]);
			itsBps = reader.getInt(d, "BitsPerSample", 8);
			itsDecode = reader.getDoubleArray(d, "Decode");
			// Sample decoding falls back to Range when Decode is absent.
			if (itsDecode == null)
				itsDecode = itsRange;
			itsSamples = reader.getStreamData((FISTpdfStream)fnObj);
		}
		else if (itsType == 2) {
			itsC0 = reader.getDoubleArray(d, "C0");
			itsC1 = reader.getDoubleArray(d, "C1");
			if (itsC0 == null)
				itsC0 = new double[] {0};
			if (itsC1 == null)
				itsC1 = new double[] {1};
			itsN = reader.getDouble(d, "N");
		}
		else if (itsType == 3) {
			Object fs = reader.getResolved(d, "Functions");
			FISTpsArray a = (fs instanceof FISTpsArray ? (FISTpsArray)fs : null);
			itsSubs = new FISTpdfFunction[a == null ? 0 : a.length()];
			for (int i = 0; i < itsSubs.length; i++)
				itsSubs[i] = new FISTpdfFunction(reader.getResolved(a, i), reader);
			itsBounds = reader.getDoubleArray(d, "Bounds");
			if (itsBounds == null)
				itsBounds = new double[0];
		}
	}

	/** The number of inputs (1 when the Domain is missing). */
	public int getNumInputs() {
		// An array function takes its input count from its first member.
		if (itsType < 0 && itsSubs != null && itsSubs.length > 0)
			return itsSubs[0].getNumInputs();
		return (itsDomain == null ? 1 : Math.max(1, itsDomain.length / 2));
	}

	/**
	 * r holds min/max pairs, and pair i clips v; e.g. r = {0, 1} and v = 1.5 give 1. A missing
	 * pair leaves v unclipped.
	 */
	private static double clip(double v, double[] r, int i) {
		if (r == null || r.length < 2 * i + 2)
			return v;
		return Math.max(r[2 * i], Math.min(r[2 * i + 1], v));
	}

	private static double interp(double x, double x0, double x1, double y0, double y1) {
		// Equal endpoints give y0, which avoids a division by zero.
		return (x1 == x0 ? y0 : y0 + (x - x0) * (y1 - y0) / (x1 - x0));
	}

	// the sample of itsBps bits starting at bit
	private int sample(int bit) {
		int v = 0;
		// Bits are read most significant first and may cross byte boundaries; bits past the data
		// read as 0. E.g. itsBps 4, bit 4 of byte 0xA5 gives 5.
		for (int b = 0; b < itsBps; b++, bit++) {
			int by = (bit >> 3) < itsSamples.length ? itsSamples[bit >> 3] & 0xFF : 0;
			v = (v << 1) | ((by >> (7 - (bit & 7))) & 1);
		}
		return v;
	}

	public double[] eval(double[] in) {
		double x = clip(in.length > 0 ? in[0] : 0, itsDomain, 0);
		double[] out;
		if (itsType < 0 && itsSubs != null) {
			out = new double[itsSubs.length];
			for (int i = 0; i < out.length; i++)
				out[i] = itsSubs[i].eval(in)[0];
			return out;
		}
		switch (itsType) {
			case 0: {
				// The number of outputs is the number of Range pairs, 1 without Range.
				int n = (itsRange == null ? 1 : itsRange.length / 2);
				out = new double[n];
				if (itsSize.length == 0 || itsSamples == null)
					return out;
				// the position in the samples of every input, linear along the first
				int stride = 1, index = 0;
				double frac = 0;
				// The sample index is row-major with the first input varying fastest. Only the
				// first input keeps a fraction for interpolation. E.g. Size {5}, Domain 0..1,
				// default Encode 0..4 and x = 0.6 give e = 2.4, k = 2, frac = 0.4.
				for (int i = 0; i < itsSize.length; i++) {
					double xi = clip(i < in.length ? in[i] : 0, itsDomain, i);
					double e0 = (itsEncode != null && itsEncode.length > 2 * i + 1 ? itsEncode[2 * i] : 0);
					double e1 = (itsEncode != null && itsEncode.length > 2 * i + 1 ? itsEncode[2 * i + 1] : itsSize[i] - 1);
					double e = Math.max(0, Math.min(itsSize[i] - 1, interp(xi, itsDomain[2 * i], itsDomain[2 * i + 1], e0, e1)));
					int k = (int)e;
					if (i == 0) {
						frac = e - k;
						// At the last sample the fraction is dropped, so index + 1 is never read
						// past the end.
						if (k == itsSize[0] - 1)
							frac = 0;
					}
					index += k * stride;
					stride *= itsSize[i];
				}
				// The largest sample value, e.g. 255 for 8 bits, maps onto the Decode pair.
				double max = (1L << itsBps) - 1;
				for (int j = 0; j < n; j++) {
					double s = sample((index * n + j) * itsBps);
					if (frac > 0)
						s += frac * (sample(((index + 1) * n + j) * itsBps) - s);
					double[] dec = (itsDecode != null && itsDecode.length > 2 * j + 1 ? itsDecode : new double[] {0, 1});
					int dj = (dec == itsDecode ? j : 0);
					out[j] = clip(interp(s, 0, max, dec[2 * dj], dec[2 * dj + 1]), itsRange, j);
				}
				return out;
			}
			case 2: {
				out = new double[itsC0.length];
				// C0 + x^N (C1 - C0) for each output; a missing C1 entry counts as 0.
				double p = Math.pow(x, itsN);
				for (int j = 0; j < out.length; j++)
					out[j] = clip(itsC0[j] + p * ((j < itsC1.length ? itsC1[j] : 0) - itsC0[j]), itsRange, j);
				return out;
			}
			case 3: {
				if (itsSubs.length == 0)
					return new double[1];
				int k = 0;
				// k becomes the first subfunction whose bound exceeds x. E.g. Bounds {0.5} and x =
				// 0.7 give k = 1, lo = 0.5 and hi = Domain[1]. x is then mapped into that Encode
				// pair, 0..1 by default.
				while (k < itsBounds.length && x >= itsBounds[k])
					k++;
				k = Math.min(k, itsSubs.length - 1);
				double lo = (k == 0 ? itsDomain[0] : itsBounds[k - 1]);
				double hi = (k >= itsBounds.length ? itsDomain[1] : itsBounds[k]);
				double e0 = (itsEncode != null && itsEncode.length > 2 * k + 1 ? itsEncode[2 * k] : 0);
				double e1 = (itsEncode != null && itsEncode.length > 2 * k + 1 ? itsEncode[2 * k + 1] : 1);
				return itsSubs[k].eval(new double[] {interp(x, lo, hi, e0, e1)});
			}
		}
		// Unknown function types fall through to here and give zeros, one per Range pair.
		return new double[itsRange == null ? 1 : itsRange.length / 2];
	}
}
