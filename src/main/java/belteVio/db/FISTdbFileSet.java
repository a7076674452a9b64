package belteVio.db;

import belteVio.FISTset;

/**
 * ordered set of 'db' files
 */
public interface FISTdbFileSet extends FISTset {
	
	
	
	/**
	 * FileDirFISTdb fills and closes its sets before returning them.
	 */
	public FISTdbFile getNextFile();
	
	
	

	
	public FISTdbFile waitNextFile();

	
	




	
	
}
