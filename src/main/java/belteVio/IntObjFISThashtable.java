/*
 * Maps int keys to non-null Object values in a synchronized chained hash table. Each key picks
 * bucket (key & 0x7FFFFFFF) % table.length, and each bucket is a singly linked list of entries
 * searched by key equality. put grows the table through rehash to 2n+1 buckets once count reaches
 * threshold, then retries the insert. Lookups by value (contains, keyFor) scan every bucket. clone
 * gives the copy its own entry chains but shares the values.
 */
package belteVio;

import java.util.Enumeration;

public class IntObjFISThashtable extends BaseFIST {
	private IntObjFISThashtableEntry[] table;
	private int count;
	/**
	 * Entry count at which the next new key triggers rehash; always (int)(capacity * loadFactor).
	 */
	private int threshold;
	private float loadFactor;
	public IntObjFISThashtable(int initialCapacity, float loadFactor) {
		// A small product can make threshold 0: capacity 1 with load factor 0.5 gives (int)0.5 =
		// 0, so the first put rehashes to 3 buckets (threshold 1) before inserting.
		if ((initialCapacity <= 0) || (loadFactor <= 0.0))
			throw new IllegalArgumentException();
		this.loadFactor = loadFactor;
		table = new IntObjFISThashtableEntry[initialCapacity];
		threshold = (int) (initialCapacity * loadFactor);
	}
	public IntObjFISThashtable(int initialCapacity) {
		this(initialCapacity, 0.75f);
	}
	public IntObjFISThashtable() {
		this(101, 0.75f);
	}
	public int size() {
		return count;
	}
	public boolean isEmpty() {
		return count == 0;
	}
	public synchronized Enumeration elements() {
		return new IntObjFISThashtableEnumerator(table);
	}
	public synchronized boolean contains(Object value) {
		if (value == null)
			throw new NullPointerException();

		IntObjFISThashtableEntry[] tab = table;
		for (int i = tab.length; i-- > 0;)
			for (IntObjFISThashtableEntry e = tab[i]; e != null; e = e.next)
				if (e.value.equals(value))
					return true;
		return false;
	}
	/**
	 * Returns the key of the first match, scanning from the last bucket down, or -1 when no value
	 * is equal.
	 */
	public synchronized int keyFor(Object value) {
		if (value == null)
			throw new NullPointerException();

		IntObjFISThashtableEntry[] tab = table;
		for (int i = tab.length; i-- > 0;)
			for (IntObjFISThashtableEntry e = tab[i]; e != null; e = e.next)
				if (e.value.equals(value))
					return e.key;
		return -1;
	}
	public synchronized boolean containsKey(int key) {
		IntObjFISThashtableEntry[] tab = table;
		// Masking the sign bit keeps the index non-negative for negative keys: -5 becomes
		// 2147483643, and 2147483643 % 101 is bucket 29.
		for (IntObjFISThashtableEntry e = tab[(key & 0x7FFFFFFF) % tab.length]; e != null; e = e.next) {
			if (e.key == key)
				return true;
		}
		return false;
	}
	public synchronized Object get(int key) {
		IntObjFISThashtableEntry[] tab = table;
		for (IntObjFISThashtableEntry e = tab[(key & 0x7FFFFFFF) % tab.length]; e != null; e = e.next) {
			if (e.key == key)
				return e.value;
		}
		return null;
	}
	/**
	 * Not synchronized itself, so it depends on put holding the lock. Example: 101 buckets grow to
	 * 203 with threshold (int)152.25 = 152. Entries are moved rather than copied, each pushed on
	 * the front of its new chain.
	 */
	protected void rehash() {
		int oldCapacity = table.length;
		IntObjFISThashtableEntry[] oldTable = table;

		int newCapacity = oldCapacity * 2 + 1;
		IntObjFISThashtableEntry[] newTable = new IntObjFISThashtableEntry[newCapacity];

		threshold = (int) (newCapacity * loadFactor);
		table = newTable;

		for (int i = oldCapacity; i-- > 0;) {
			for (IntObjFISThashtableEntry old = oldTable[i]; old != null;) {
				IntObjFISThashtableEntry e = old;
				old = old.next;

				int index = (e.key & 0x7FFFFFFF) % newCapacity;
				e.next = newTable[index];
				newTable[index] = e;
			}
		}
	}
	/**
	 * An existing key is replaced in place before the threshold is checked, so replacing a value
	 * never grows the table.
	 */
	public synchronized Object put(int key, Object value) {
		if (value == null) {
			throw new NullPointerException();
		}
		IntObjFISThashtableEntry tab[] = table;
		int index = (key & 0x7FFFFFFF) % tab.length;
		IntObjFISThashtableEntry e = tab[index];
		for (; e != null; e = e.next) {
			if (e.key == key) {
				Object old = e.value;
				e.value = value;
				return old;
			}
		}

		// With the default threshold of 75, the 76th distinct key (count 75) triggers rehash. The
		// recursive call recomputes the index against the new table, and it rehashes again only
		// while the new threshold is still not above count.
		if (count >= threshold) {
			rehash();
			return put(key, value);
		} else {
			e = new IntObjFISThashtableEntry();
			e.key = key;
			e.value = value;
			e.next = tab[index];
			tab[index] = e;
			count++;
			return null;
		}
	}
	public synchronized Object remove(int key) {
		IntObjFISThashtableEntry tab[] = table;
		int index = (key & 0x7FFFFFFF) % tab.length;
		IntObjFISThashtableEntry e = tab[index];
		for (IntObjFISThashtableEntry prev = null; e != null; prev = e, e = e.next) {
			if (e.key == key) {
				if (prev != null) {
					prev.next = e.next;
				} else {
					tab[index] = e.next;
				}
				count--;
				return e.value;
			}
		}
		return null;
	}

	public synchronized void clear() {
		IntObjFISThashtableEntry tab[] = table;
		for (int index = tab.length; --index >= 0;)
			tab[index] = null;
		count = 0;
	}
	public synchronized Object clone() {
		try {
			IntObjFISThashtable t = (IntObjFISThashtable) super.clone();
			// The copy gets a fresh bucket array and cloned chains, so later puts and removes on
			// either table leave the other's chains alone. The values are the same objects,
			// because the entry clone copies the value reference.
			t.table = new IntObjFISThashtableEntry[table.length];
			for (int i = table.length; i-- > 0;) {
				t.table[i] = (table[i] != null) ? (IntObjFISThashtableEntry) table[i].clone() : null;
			}
			return t;
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}
	public synchronized int[] getKeys() {
		// Returns null, not an empty array, when nothing is stored; otherwise the array length
		// equals count, filled from the last bucket down.
		if (count<=0) return null;
		int[] retArray = new int[count];
		IntObjFISThashtableEntry tab[] = table;
		int nKey = 0;
		for (int index = tab.length; --index >= 0;) {
			IntObjFISThashtableEntry e = tab[index];
			while (e != null) {
				retArray[nKey++] = e.key;
				e = e.next;
			}
		}
		return retArray;
	}
	protected void localDestroy() {
		super.localDestroy();
	}
}
