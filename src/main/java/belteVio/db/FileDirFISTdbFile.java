/*
 * File entry backed by java.io.File: its names come from the path, and getInputStream opens a new
 * FileInputStream on each call, which the caller must close.
 */
package belteVio.db;

import belteVio.BaseFIST;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * document from the user's computer file system
 */
class FileDirFISTdbFile extends BaseFIST implements FISTdbFile {

	
	
	private File itsFile=null;






	
	FileDirFISTdbFile(File f) {
		itsFile=f;
	}




	
	
	File getFile() {
		return itsFile;
	}




	




	/**
	 * Equal when the wrapped Files are equal, as with FileDirFISTdbContext.
	 */
	public boolean equals(Object o) {
		if(o!=null && o instanceof FileDirFISTdbFile) {
			if(itsFile==null) {
				return((FileDirFISTdbFile)o).itsFile==null;
			}
			else {
				return itsFile.equals(((FileDirFISTdbFile)o).itsFile);
			}
		}
		else {
			return false;
		}
	}




	
	
	public String getName() {
		if(itsFile==null) {
			return null;
		}
		return itsFile.getName();
	}






	
	
	public String getFullName() {
		if(itsFile==null) {
			return null;
		}
		else {
			return itsFile.getPath();
		}
	}

	

	
	
	/**
	 * Returns null after destroy or when the file cannot be opened, since FileNotFoundException is
	 * an IOException, so callers have to check for null.
	 */
	public InputStream getInputStream() {
		if(itsFile==null) {
			return null;
		}
		try {
			return new FileInputStream(itsFile);
		}
		catch(IOException e) {
			return null;
		}
	}





	protected void localDestroy() {
		
		itsFile=null;
		super.localDestroy();
	}


	
}
