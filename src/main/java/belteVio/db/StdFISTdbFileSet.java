/*
 * Typed wrapper over BaseFISTset for files: addFile stores a file, and getNextFile and
 * waitNextFile cast what the base set's getNext and waitNext return.
 */
package belteVio.db;

import belteVio.BaseFISTset;

/**
 * implementation standard of an ordered set of 'db' files
 */
public class StdFISTdbFileSet extends BaseFISTset implements FISTdbFileSet {
	

	
	
	public StdFISTdbFileSet() {
	}




	
	public StdFISTdbFileSet(int initialSize) {
		super(initialSize);
	}




	public void addFile(FISTdbFile file) {
		add(file);
	}




	
	public FISTdbFile getNextFile() {
		return(FISTdbFile)getNext();
	}




	
	public FISTdbFile waitNextFile() {
		return(FISTdbFile)waitNext();
	}
	
	
	
	
	
	
}
