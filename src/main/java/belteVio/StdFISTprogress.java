package belteVio;

import java.util.Vector;

/**
 * A labelled progress; its sub-progresses measure the current step and restart at each step.
 */
public class StdFISTprogress extends BaseFIST implements FISTprogress {
	private String itsLabel;
	private boolean itsShowCount;
	private int itsCount;
	private int itsTotal;
	private Vector itsSubs = new Vector();
	/**
	 * show_count: shown as a count of steps ("Page") rather than as a bare value ("%").
	 */
	public StdFISTprogress(String label, boolean show_count, int total) {
		itsLabel = label;
		itsShowCount = show_count;
		itsTotal = total;
	}
	public StdFISTprogress(String label, boolean show_count) {
		this(label, show_count, 0);
	}
	public void addSub(FISTprogress sub) {
		ref(sub);
		itsSubs.addElement(sub);
	}
	public void start(int total) {
		synchronized (this) {
			itsTotal = total;
			itsCount = 0;
		}
		restartSubs();
		incRevision();
	}
	public void increment() {
		synchronized (this) {
			itsCount++;
		}
		restartSubs();
		incRevision();
	}
	public synchronized int getCount() {
		return itsCount;
	}
	public synchronized int getTotal() {
		return itsTotal;
	}
	private void restartSubs() {
		for (int i = 0; i < itsSubs.size(); i++) {
			FISTprogress sub = (FISTprogress)itsSubs.elementAt(i);
			sub.start(sub.getTotal());
		}
	}
	protected void localDestroy() {
		itsSubs.removeAllElements();
		super.localDestroy();
	}
}
