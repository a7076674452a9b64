/*
 * Chain node for IntObjFISThashtable; clone recursively copies the rest of the chain but shares
 * the value objects.
 */
package belteVio;

class IntObjFISThashtableEntry {
	int key;
	Object value;
	IntObjFISThashtableEntry next;

	protected Object clone() {
		IntObjFISThashtableEntry e = new IntObjFISThashtableEntry();

		e.key = key;
		e.value = value;
		e.next = (next != null) ? (IntObjFISThashtableEntry) next.clone() : null;

		return e;
	}
}
