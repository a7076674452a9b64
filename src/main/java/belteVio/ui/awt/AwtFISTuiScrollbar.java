package belteVio.ui.awt;

import java.awt.Dimension;
import java.awt.Scrollbar;

/**
 * A scrollbar posting the AWT 1.0 SCROLL_* events with itself as target.
 */
public class AwtFISTuiScrollbar extends Scrollbar {

	/**
	 * orientation as java.awt.Scrollbar: 0 horizontal, 1 vertical.
	 */
	public AwtFISTuiScrollbar(int orientation) {
		super(orientation);
	}

	public Dimension preferredSize() {
		return getOrientation()==VERTICAL ? new Dimension(16, 48) : new Dimension(48, 16);
	}

	public Dimension minimumSize() { return preferredSize(); }
}
