/*
 * Default FISTdb in which every lookup returns null and hasSubContexts returns false, so a
 * subclass overrides only what its storage supports, as the file-system database does with
 * contexts and files. Callers of these defaults get null for contexts, sets, files and props
 * alike. localDestroy only passes on to the base cleanup.
 */
package belteVio.db;

import belteVio.BaseFIST;

/**
 * implementation base database
 */
public class BaseFISTdb extends BaseFIST implements FISTdb {
	
	
	
	protected BaseFISTdb() {
	}




	public FISTdbContext getRootContext() {
		return null;
	}



	
	public FISTdbContext getSuperContext(FISTdbContext context) {
		return null;
	}


	
	
	public FISTdbContext getSubContext(FISTdbContext context, String name) {
		return null;
	}


	
	
	public boolean hasSubContexts(FISTdbContext context) {
		return false;
	}


	
	
	public FISTdbContextSet getSubContexts(FISTdbContext context) {
		return null;
	}



	
	
	public FISTdbFile getFile(FISTdbContext context, String name) {
		return null;
	}




	
	
	public FISTdbFileSet getFiles(FISTdbContext context) {
		return null;
	}





	public FISTdbProps getDefaultFileProps(FISTdbContext context) {
		return null;
	}


	

	
	
	
	public FISTdbProps getProps(FISTdbContext context, FISTdbFile file) {
		return null;
	}

	



	
	protected void localDestroy() {
	
		super.localDestroy();
		
	}
	
	


}
