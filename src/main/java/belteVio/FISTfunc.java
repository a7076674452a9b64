package belteVio;

/**
 * A function of m inputs giving n outputs (e.g. a shading's colour components).
 */
public interface FISTfunc {
	public double[] eval(double[] in);
}
