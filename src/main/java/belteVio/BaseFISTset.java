/*
 * An append-only queue of reffed objects, read through one cursor shared by all readers. Closing
 * stops adds and wakes waiting readers.
 */
package belteVio;

import java.util.Vector;

/**
 * Ordered set holding a reference to each element until it is destroyed.
 */
public class BaseFISTset extends BaseFIST implements FISTset {
	private Vector itsElements;
	private int itsNext;
	private boolean itsClosed;
	public BaseFISTset() {
		itsElements = new Vector();
	}
	/** initialSize only sizes the storage. */
	public BaseFISTset(int initialSize) {
		itsElements = new Vector(Math.max(initialSize, 1));
	}
	public synchronized void add(FISTobj o) {
		// After close, add does nothing: the element is neither stored nor reffed.
		if (itsClosed) return;
		ref(o);
		itsElements.addElement(o);
		notifyAll();
	}
	public synchronized Object getNext() {
		if (itsNext >= itsElements.size()) return null;
		return itsElements.elementAt(itsNext++);
	}
	/**
	 * Waits until an unread element arrives or the set is closed; returns null once closed and
	 * fully read.
	 */
	public synchronized Object waitNext() {
		try {
			while ((itsNext >= itsElements.size()) && !itsClosed) wait();
		} catch (InterruptedException e) {
			// On interrupt, the flag is set again and the call returns whatever getNext gives,
			// possibly null.
			Thread.currentThread().interrupt();
		}
		return getNext();
	}
	public synchronized void close() {
		itsClosed = true;
		notifyAll();
	}
	protected void localDestroy() {
		synchronized (this) {
			itsElements.removeAllElements();
			itsNext = 0;
		}
		// Closing wakes any waitNext callers, which then find the emptied set and get null.
		close();
		super.localDestroy();
	}
}
