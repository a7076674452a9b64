/*
 * A named directory in a FISTdb, with a short name and a full name.
 */
package belteVio.db;

import belteVio.FISTobj;

/**
 * document database description, directory
 */
public interface FISTdbContext extends FISTobj {


	
	public String getName();

	






	public String getFullName();







	
	
	
}
