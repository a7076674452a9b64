package belteVio.ps;

/**
 * RunLengthDecode: a length byte n then n+1 bytes (n < 128), or one byte repeated 257-n
 * times (n > 128); 128 ends the data.
 */
public class RunLengthDecodeFISTpsFilter extends BaseFISTpsFilter {

	private int		itsCopy		= 0;	// literal bytes left
	private int		itsRepeat	= 0;	// repeats left of itsByte
	private int		itsByte;
	private boolean	itsDone		= false;

	public int readByte() {
		while (!itsDone) {
			if (itsCopy > 0) {
				itsCopy--;
				return readC();
			}
			if (itsRepeat > 0) {
				itsRepeat--;
				return itsByte;
			}
			int n = readC();
			if (n < 0 || n == 128)
				itsDone = true;
			else if (n < 128)
				itsCopy = n + 1;
			else {
				itsByte = readC();
				itsRepeat = (itsByte < 0 ? 0 : 257 - n);
			}
		}
		return -1;
	}
}
