package belteVio;

import java.util.Vector;

/**
 * Base of the object model. A new object has no references; decRef destroys it when the count
 * reaches 0. Objects taken with ref() are held until deref() or until this object is destroyed.
 * Revisions are told to the monitors through the environment's message router.
 */
public class BaseFIST implements FISTobj, FISTobjMonitor, Cloneable {
	private int itsRefCount;
	private int itsRevision;
	private boolean itsDestroyed;
	/** Objects held by ref(), once per ref. */
	private Vector itsHeld = new Vector();
	/** Monitors of this object. */
	private Vector itsMonitors = new Vector();
	/** Objects this one monitors. */
	private Vector itsMonitored = new Vector();

	protected BaseFIST() {
	}
	public void incRef() {
		synchronized (itsHeld) {
			itsRefCount++;
		}
	}
	public void decRef(int n) {
		boolean last;
		synchronized (itsHeld) {
			itsRefCount -= n;
			last = (itsRefCount <= 0);
		}
		if (last) destroy();
	}
	public void destroy() {
		synchronized (itsHeld) {
			if (itsDestroyed) return;
			itsDestroyed = true;
		}
		localDestroy();
		FISTobjMonitor[] monitors = getMonitors();
		itsMonitors.removeAllElements();
		FISTmsgRouter router = (monitors.length > 0) ? LocalFISTenvironment.getMsgRouter() : null;
		for (int i = 0; i < monitors.length; i++) {
			if (router != null) router.objectDestroyed(this, monitors[i]);
			else monitors[i].objectDestroyed(this);
		}
	}
	/**
	 * Releases every reference still held and stops monitoring. Overrides call it last.
	 */
	protected void localDestroy() {
		Object[] monitored;
		Object[] held;
		synchronized (itsHeld) {
			monitored = new Object[itsMonitored.size()];
			itsMonitored.copyInto(monitored);
			itsMonitored.removeAllElements();
			held = new Object[itsHeld.size()];
			itsHeld.copyInto(held);
			itsHeld.removeAllElements();
		}
		for (int i = 0; i < monitored.length; i++) ((FISTobj)monitored[i]).removeMonitor(this);
		for (int i = 0; i < held.length; i++) ((FISTobj)held[i]).decRef(1);
	}
	/** Takes and holds a reference to o; null is ignored. */
	protected void ref(FISTobj o) {
		if (o == null) return;
		o.incRef();
		itsHeld.addElement(o);
	}
	/** Releases one reference taken by ref(o); does nothing if o is not held. */
	protected void deref(FISTobj o) {
		if (o == null) return;
		if (removeSame(itsHeld, o)) o.decRef(1);
	}
	protected void clear(FISTobj[] a) {
		if (a == null) return;
		for (int i = 0; i < a.length; i++) deref(a[i]);
	}
	protected void clearR(FISTobj[][] a) {
		if (a == null) return;
		for (int i = 0; i < a.length; i++) clear(a[i]);
	}
	public int getRevision() {
		return itsRevision;
	}
	/** Counts a revision and tells every monitor. */
	protected void incRevision() {
		synchronized (itsHeld) {
			itsRevision++;
		}
		FISTobjMonitor[] monitors = getMonitors();
		if (monitors.length == 0) return;
		FISTmsgRouter router = LocalFISTenvironment.getMsgRouter();
		for (int i = 0; i < monitors.length; i++) {
			if (router != null) router.objectRevised(this, monitors[i]);
			else monitors[i].objectRevised(this);
		}
	}
	public void addMonitor(FISTobjMonitor monitor) {
		synchronized (itsHeld) {
			if ((monitor == null) || itsDestroyed || (indexOfSame(itsMonitors, monitor) >= 0)) return;
			itsMonitors.addElement(monitor);
		}
	}
	public void removeMonitor(FISTobjMonitor monitor) {
		removeSame(itsMonitors, monitor);
	}
	/** Starts hearing of o's revisions (monitoredObjRevised). */
	protected void monitor(FISTobj o) {
		if (o == null) return;
		synchronized (itsHeld) {
			if (indexOfSame(itsMonitored, o) < 0) itsMonitored.addElement(o);
		}
		o.addMonitor(this);
	}
	protected void unmonitor(FISTobj o) {
		if (o == null) return;
		removeSame(itsMonitored, o);
		o.removeMonitor(this);
	}
	public void objectRevised(FISTobj object) {
		monitoredObjRevised(object);
	}
	public void objectDestroyed(FISTobj object) {
		removeSame(itsMonitored, object);
	}
	/** Hook: a monitored object was revised. */
	protected void monitoredObjRevised(FISTobj object) {
	}
	/**
	 * The copy starts with no references, holds nothing, has no monitors and is not destroyed.
	 */
	protected Object clone() throws CloneNotSupportedException {
		BaseFIST c = (BaseFIST)super.clone();
		c.itsRefCount = 0;
		c.itsDestroyed = false;
		c.itsHeld = new Vector();
		c.itsMonitors = new Vector();
		c.itsMonitored = new Vector();
		return c;
	}
	private FISTobjMonitor[] getMonitors() {
		synchronized (itsHeld) {
			FISTobjMonitor[] m = new FISTobjMonitor[itsMonitors.size()];
			itsMonitors.copyInto(m);
			return m;
		}
	}
	private int indexOfSame(Vector v, Object o) {
		for (int i = 0; i < v.size(); i++) if (v.elementAt(i) == o) return i;
		return -1;
	}
	/** Removes one element identical to o (not merely equal); returns whether one was found. */
	private boolean removeSame(Vector v, Object o) {
		synchronized (itsHeld) {
			int i = indexOfSame(v, o);
			if (i >= 0) v.removeElementAt(i);
			return i >= 0;
		}
	}
}
