package belteVio.ui;

import belteVio.FISTprogress;

/**
 * Watches a single FISTprogress at a time; setting a new one replaces the old.
 */
public interface FISTuiProgressPanel {

	//non-null will start monitoring progress
	//only one thing can be watched
	public void setProgress(FISTprogress prog);
}
