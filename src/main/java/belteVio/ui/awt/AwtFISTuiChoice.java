package belteVio.ui.awt;

import java.awt.Event;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * A button that drops down a menu of items. Picking an item selects it and posts an
 * Event.ACTION_EVENT whose target is the choice. Made without an icon, the button shows the
 * selected item's text.
 */
public class AwtFISTuiChoice extends AwtFISTuiButton implements ActionListener {

	// item texts; a separator is kept as null and has no item index
	private Vector itsEntries=new Vector();
	private Vector itsItems=new Vector();
	private int itsSelected=-1;
	private boolean itsShowsText;
	private PopupMenu itsMenu;

	public AwtFISTuiChoice() {
		super((AwtFISTuiIcon)null, " ");
		itsShowsText=true;
	}

	public AwtFISTuiChoice(AwtFISTuiIcon icon) {
		super(icon);
	}

	public void addItem(String s) {
		itsEntries.addElement(s);
		itsItems.addElement(s);
		if(itsShowsText && itsSelected<0)
			select(0);
	}

	public void addSeparator() {
		itsEntries.addElement(null);
	}

	/**
	 * Removes every item and separator; nothing is selected after.
	 */
	public void removeAllItems() {
		itsEntries.removeAllElements();
		itsItems.removeAllElements();
		itsSelected=-1;
		if(itsShowsText)
			changeLabel(" ", false);
	}

	public int getItemCount() { return itsItems.size(); }

	public String getItemText(int i) {
		return (i>=0 && i<itsItems.size()) ? (String)itsItems.elementAt(i) : null;
	}

	public int getSelectedIndex() { return itsSelected; }

	public String getSelectedItem() { return getItemText(itsSelected); }

	/**
	 * Selects item i; -1 selects nothing, other indices out of range are ignored.
	 */
	public void select(int i) {
		if(i<-1 || i>=itsItems.size())
			return;
		itsSelected=i;
		if(itsShowsText)
			changeLabel(i>=0 ? getItemText(i) : " ", false);
	}

	/**
	 * Selects the item with this text; an unknown text changes nothing.
	 */
	public void select(String s) {
		int i=itsItems.indexOf(s);
		if(i>=0)
			select(i);
	}

	/**
	 * The user picked item i: select it and post the action event.
	 */
	protected void itemPicked(int i) {
		select(i);
		postEvent(new Event(this, Event.ACTION_EVENT, getSelectedItem()));
	}

	protected void clicked() {
		if(itsMenu!=null)
			remove(itsMenu);
		PopupMenu menu=itsMenu=new PopupMenu();
		int n=0;
		for(int i=0; i<itsEntries.size(); i++) {
			String s=(String)itsEntries.elementAt(i);
			if(s==null) {
				menu.addSeparator();
			} else {
				MenuItem mi=new MenuItem(s);
				mi.setActionCommand(""+(n++));
				mi.addActionListener(this);
				menu.add(mi);
			}
		}
		add(menu);
		menu.show(this, 0, size().height);
	}

	public void actionPerformed(ActionEvent e) {
		itemPicked(Integer.parseInt(e.getActionCommand()));
	}
}
