/*
 * Walks an IntObjFISThashtable's bucket array from the last bucket down, following each bucket's
 * chain before moving on. It reads the array it was given, not a copy.
 */
package belteVio;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates the values of an IntObjFISThashtable, buckets from the end.
 */
class IntObjFISThashtableEnumerator implements Enumeration {
	private IntObjFISThashtableEntry[] itsTable;
	private int itsIndex;
	private IntObjFISThashtableEntry itsEntry;
	IntObjFISThashtableEnumerator(IntObjFISThashtableEntry[] table) {
		itsTable = table;
		// Starts past the last bucket; each hasMoreElements call steps down to the next non-empty
		// bucket.
		itsIndex = table.length;
	}
	public boolean hasMoreElements() {
		while ((itsEntry == null) && (itsIndex > 0)) itsEntry = itsTable[--itsIndex];
		return itsEntry != null;
	}
	public Object nextElement() {
		if (!hasMoreElements()) throw new NoSuchElementException("IntObjFISThashtableEnumerator");
		IntObjFISThashtableEntry e = itsEntry;
		// The rest of the current chain is used before the bucket index moves again.
		itsEntry = e.next;
		return e.value;
	}
}
