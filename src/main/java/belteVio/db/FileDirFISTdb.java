/*
 * FISTdb over a local directory tree: contexts wrap directories and files wrap regular files, and
 * each call builds new wrappers from java.io.File paths. The root passed to the constructor stops
 * upward navigation, while sub-context and file lookups only join a name onto the path without
 * checking that it exists. Listing calls read the directory once and return a set that is already
 * filled and closed.
 */
package belteVio.db;

import java.io.File;

/**
 * database based on the file system
 */
public class FileDirFISTdb extends BaseFISTdb {


	
	private File itsFile=null;





	

	public FileDirFISTdb(File root) {
		itsFile=root;
	}



	



	
	
	public FISTdbContext getRootContext() {
		return new FileDirFISTdbContext(itsFile);
	}







	

	/**
	 * Returns null at the database root, at a file-system root, or for a context from another
	 * implementation; the root test compares paths exactly.
	 */
	public FISTdbContext getSuperContext(FISTdbContext context) {
		if(context!=null && context instanceof FileDirFISTdbContext) {
			File f=((FileDirFISTdbContext)context).getFile();
			if(f==null) {
				return null;
			}
			if(f.equals(itsFile)) {
				return null;
			}
			String s=f.getParent();
			if(s==null) {
				return null;
			}
			f=new File(s);
			return new FileDirFISTdbContext(f);
		}
		return null;
	}

	
	
	
	public FISTdbContext getSubContext(FISTdbContext context, String name) {
		if(context!=null && context instanceof FileDirFISTdbContext) {
			File f=((FileDirFISTdbContext)context).getFile();
			if(f==null) {
				return null;
			}
			// The name is joined without checks, so the context may not exist or may not be a
			// directory.
			f=new File(f,name);
			return new FileDirFISTdbContext(f);
		}
		return null;
	}


	
	
	public FISTdbContextSet getSubContexts(FISTdbContext context) {

		
		if(context!=null && context instanceof FileDirFISTdbContext) {
			File f=((FileDirFISTdbContext)context).getFile();
			if(f==null) {
				return null;
			}
			// list returns null when f is not a readable directory, and that gives null here, not
			// an empty set.
			String[] list=f.list();
			if(list==null) {
				return null;
			}
			StdFISTdbContextSet set=new StdFISTdbContextSet(list.length);
			for(int i=0;i<list.length;i++) {
				File sub=new File(f, list[i]);
				// Only directories become contexts; regular files are listed by getFiles instead.
				if(sub.isDirectory()) {
					set.addContext(new FileDirFISTdbContext(sub));
				}
			}
			set.close();
			return set;
		}
		else {
			return null;
		}
		
	}


	



	public FISTdbFile getFile(FISTdbContext context, String name) {

		if(context!=null && context instanceof FileDirFISTdbContext) {
			File f=((FileDirFISTdbContext)context).getFile();
			if(f==null) {
				return null;
			}
			// As with getSubContext, the file is not checked to exist.
			f=new File(f,name);
			return new FileDirFISTdbFile(f);
		}
		return null;
	}





	
	public FISTdbFileSet getFiles(FISTdbContext context) {
	
		if(context!=null && context instanceof FileDirFISTdbContext) {
			File f=((FileDirFISTdbContext)context).getFile();
			if(f==null) {
				return null;
			}
			String[] list=f.list();
			if(list==null) {
				return null;
			}
			StdFISTdbFileSet set=new StdFISTdbFileSet(list.length);
			for(int i=0;i<list.length;i++) {
				File fi=new File(f, list[i]);
				// Only regular files are kept; subdirectories and other entries are skipped.
				if(fi.isFile()) {
					set.addFile(new FileDirFISTdbFile(fi));
				}
			}
			set.close();
			return set;
		}
		else {
			return null;
		}
		
	}





	/**
	 * Two databases are equal when their root Files are equal, or when both roots are null.
	 */
	public boolean equals(Object o) {
		if(o!=null && o instanceof FileDirFISTdb) {
			if(itsFile==null) {
				return((FileDirFISTdb)o).itsFile==null;
			}
			else {
				return(itsFile.equals(((FileDirFISTdb)o).itsFile));
			}
		}
		else {
			return false;
		}
	}





	
	/**
	 * Wraps any path, including one outside the root.
	 */
	public FISTdbContext getContext(File f) {
		return new FileDirFISTdbContext(f);
	}


	
	






	protected void localDestroy() {
		
		itsFile=null;
		super.localDestroy();
	}
	
}
