package belteVio.ps;

/**
 * An operator: takes its operands from the reader's stack and pushes its results.
 */
public interface FISTpsOp
	{
	public void perform(FISTpsReader reader);
	}
