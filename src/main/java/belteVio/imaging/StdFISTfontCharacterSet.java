package belteVio.imaging;

import java.util.Hashtable;

/**
 * Character set kept in a table; a later addCharacter for a code replaces the earlier name.
 */
public class StdFISTfontCharacterSet implements FISTfontCharacterSet {

	private Hashtable itsNames = new Hashtable();

	public StdFISTfontCharacterSet () {
	}

	public synchronized void addCharacter (int code, String glyphName) {
		if (glyphName == null) {
			itsNames.remove(new Integer(code));
		}
		else {
			itsNames.put(new Integer(code), glyphName);
		}
	}

	public synchronized String getCharacterName (int code) {
		return (String) itsNames.get(new Integer(code));
	}
}
