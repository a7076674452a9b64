/*
 * Contract for a document store arranged as a tree of contexts, like directories, that hold files.
 * Each navigation call takes the context to work from, starting at getRootContext. The store also
 * gives default properties per context and properties per file.
 */
package belteVio.db;

import belteVio.FISTobj;

/**
 * database documents, organized in 'directories' and containing 'files'
 */
public interface FISTdb extends FISTobj {




	
	public FISTdbContext getRootContext();

	

	
	
	public FISTdbContext getSuperContext(FISTdbContext context);

	




	public FISTdbContext getSubContext(FISTdbContext context, String name);
	


	


	public boolean hasSubContexts(FISTdbContext context);




	public FISTdbContextSet getSubContexts(FISTdbContext context);



	
	
	public FISTdbFile getFile(FISTdbContext context, String name);



	
	
	public FISTdbFileSet getFiles(FISTdbContext context);

	



	
	
	public FISTdbProps getDefaultFileProps(FISTdbContext context);




	public FISTdbProps getProps(FISTdbContext context, FISTdbFile file);





	






	
	
}
