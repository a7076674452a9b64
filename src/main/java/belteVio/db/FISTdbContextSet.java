package belteVio.db;

import belteVio.FISTset;

/**
 * ordered set of 'db' directories
 */
public interface FISTdbContextSet extends FISTset {



	
	/**
	 * FileDirFISTdb fills and closes its sets before returning them.
	 */
	public FISTdbContext getNextContext();

	


	
	
	public FISTdbContext waitNextContext();
	
	
	


	
	
	
}
