package belteVio.db;

import belteVio.FISTobj;

import java.io.InputStream;

/**
 * document from the database, binary data, stream
 */
public interface FISTdbFile extends FISTobj {
	
	




	public String getName();

	





	public String getFullName();
	




	/**
	 * FileDirFISTdbFile returns null when the file cannot be opened; the caller must close the
	 * stream.
	 */
	public InputStream getInputStream();

	




	
	
	
}
