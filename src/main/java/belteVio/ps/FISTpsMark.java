package belteVio.ps;

/**
 * A mark on the operand stack.
 */
public interface FISTpsMark
	{
	}
