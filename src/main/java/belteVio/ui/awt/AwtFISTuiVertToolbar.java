package belteVio.ui.awt;

import belteVio.ui.FISTuiTool;
import belteVio.ui.FISTuiToolbar;

import java.awt.GridLayout;
import java.awt.Panel;

/**
 * A toolbar laying its tools out top to bottom in one or more columns.
 */
public class AwtFISTuiVertToolbar extends Panel implements FISTuiToolbar {

	private boolean itsHideable=false;

	public AwtFISTuiVertToolbar() {
		setLayout(new GridLayout(0, 1, 1, 1));
	}

	public AwtFISTuiVertToolbar setNumCols(int n) {
		setLayout(new GridLayout(0, Math.max(n, 1), 1, 1));
		return this;
	}

	public void addTool(AwtFISTuiButton tool) {
		add(tool);
	}

	public void setHideable(boolean hideable) {
		itsHideable=hideable;
	}

	/**
	 * A tool's hideability is not acted on: this toolbar shows every tool.
	 */
	public void toolHideability(FISTuiTool tool) {
	}
}
