/*
 * Typed wrapper over BaseFISTset for contexts: addContext stores a context, and getNextContext and
 * waitNextContext cast what the base set's getNext and waitNext return.
 */
package belteVio.db;

import belteVio.BaseFISTset;

/**
 * implementation standard of ordered set of 'db' directories
 */
public class StdFISTdbContextSet extends BaseFISTset implements FISTdbContextSet {
	

	
	
	public StdFISTdbContextSet() {
	}




	public StdFISTdbContextSet(int initialSize) {
		super(initialSize);
	}




	
	public void addContext(FISTdbContext context) {
		add(context);
	}




	public FISTdbContext getNextContext() {
		return(FISTdbContext)getNext();
	}

	



	
	public FISTdbContext waitNextContext() {
		return(FISTdbContext)waitNext();
	}
	
	
	
	
	
	
}
