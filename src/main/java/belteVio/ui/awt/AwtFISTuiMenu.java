package belteVio.ui.awt;

import belteVio.ui.FISTuiMenu;
import belteVio.ui.FISTuiMenuController;

/**
 * A drop-down menu shown all the time; its controller hears of every change of selection.
 */
public class AwtFISTuiMenu extends AwtFISTuiChoice implements FISTuiMenu {

	private FISTuiMenuController itsController;

	public AwtFISTuiMenu() {
		super();
	}

	public void setMenuController(FISTuiMenuController controller) {
		itsController=controller;
	}

	public void clear() {
		removeAllItems();
	}

	public int getNumItems() { return getItemCount(); }

	public String getItem(int i) { return getItemText(i); }

	public void selectItem(int i) {
		select(i);
	}

	protected void itemPicked(int i) {
		super.itemPicked(i);
		FISTuiMenuController con=itsController;
		if(con!=null)
			con.menuChanged(this);
	}
}
