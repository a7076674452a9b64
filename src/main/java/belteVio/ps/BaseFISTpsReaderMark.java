package belteVio.ps;

/* Marker object. Can be pushed on stack to mark
 * start of data/etc
 */

class BaseFISTpsReaderMark implements FISTpsMark
	{
	/**
	 * Carries no state. Operators find it with instanceof.
	 */
	BaseFISTpsReaderMark()  {}
	}
