package belteVio;

/**
 * Growable byte buffer.
 */
public class ByteFISTbuffer extends BaseFIST {
	private byte[] itsData = new byte[256];
	private int itsSize;
	public ByteFISTbuffer() {
	}
	/** Appends the low 8 bits of b. */
	public synchronized void writeC(int b) {
		ensure(1);
		itsData[itsSize++] = (byte)b;
	}
	public synchronized int size() {
		return itsSize;
	}
	/** A copy of the size() bytes written. */
	public synchronized byte[] toByteArray() {
		byte[] res = new byte[itsSize];
		System.arraycopy(itsData, 0, res, 0, itsSize);
		return res;
	}
	private void ensure(int more) {
		if (itsSize + more > itsData.length) {
			byte[] grown = new byte[Math.max(itsData.length * 2, itsSize + more)];
			System.arraycopy(itsData, 0, grown, 0, itsSize);
			itsData = grown;
		}
	}
}
