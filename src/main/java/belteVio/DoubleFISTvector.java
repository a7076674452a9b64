/*
 * A double array that doubles when full, starting at 8 slots.
 */
package belteVio;

/**
 * Growable list of doubles.
 */
public class DoubleFISTvector extends BaseFIST {
	private double[] itsData = new double[8];
	private int itsSize;
	public DoubleFISTvector() {
	}
	public synchronized void addElement(double d) {
		if (itsSize == itsData.length) {
			// For example, the ninth add grows the array from 8 to 16.
			double[] grown = new double[itsSize * 2];
			System.arraycopy(itsData, 0, grown, 0, itsSize);
			itsData = grown;
		}
		itsData[itsSize++] = d;
	}
	public synchronized int size() {
		return itsSize;
	}
	/** Copies the size() elements into dest. */
	public synchronized void copyInto(double[] dest) {
		// dest must hold at least size() elements.
		System.arraycopy(itsData, 0, dest, 0, itsSize);
	}
}
