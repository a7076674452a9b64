/*
 * Directory context backed by a java.io.File; equality, the short name and the full path all come
 * from that File, and after destroy every name lookup returns null.
 */
package belteVio.db;

import belteVio.BaseFIST;

import java.io.File;

/**
 * directory tree on the user's file system
 */
class FileDirFISTdbContext extends BaseFIST implements FISTdbContext {
	
	
	
	private File itsFile=null;


	









	FileDirFISTdbContext(File f) {
		itsFile=f;
	}




	
	
	File getFile() {
		return itsFile;
	}






	/**
	 * Equal when the wrapped Files are equal, so separately built contexts for the same path
	 * match.
	 */
	public boolean equals(Object o) {
		if(o!=null && o instanceof FileDirFISTdbContext) {
			if(itsFile==null) {
				return((FileDirFISTdbContext)o).itsFile==null;
			}
			else {
				return(itsFile.equals(((FileDirFISTdbContext)o).itsFile));
			}
		}
		else {
			return false;
		}
	}







	
	/**
	 * A root such as "/" has an empty File name, so the whole path is returned instead.
	 */
	public String getName() {
		if(itsFile==null) {
			return null;
		}
		String s=itsFile.getName();
		if(s==null || s.length()<=0) {
			String p=itsFile.getPath();
			if(p!=null) {
				s=p;
			}
		}
		return s;
	}



	
	
	
	public String getFullName() {
		if(itsFile==null) {
			return null;
		}
		else {
			return itsFile.getPath();
		}
	}




	


	protected void localDestroy() {
		
		itsFile=null;
		super.localDestroy();
	}
		




	
}
