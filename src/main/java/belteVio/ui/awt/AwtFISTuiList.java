/*
 * Shows a tree of text items as rows, keeping every item in one flat vector in preorder (each
 * parent directly followed by its subtree) with a parent link on each item. Depth, subtree and the
 * rows on show are all worked out from that vector and those links whenever they are needed, not
 * stored. itsTop is the index of the first row painted; updateScrollbar clamps it and sets the
 * scrollbar after each change. Deleting only marks an item with a reclaim key, so undeleteItems
 * can restore those with a matching key. Changes to the vector run synchronized on the list.
 */
package belteVio.ui.awt;

import belteVio.imaging.FISTraster;
import belteVio.ui.FISTuiList;
import belteVio.ui.FISTuiListController;
import belteVio.ui.FISTuiListItem;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * A scrolling list of text items, which may nest. Items are drawn one per row, children indented
 * under their parent; a click goes to the controller (itemClicked, then itemSelected for a
 * selectable item). The rows scroll with an attached AwtFISTuiScrollbar.
 */
public class AwtFISTuiList extends Canvas implements FISTuiList, ActionListener {

	private FISTuiListController itsController;
	// every item, each parent followed by its subtree
	private Vector itsItems=new Vector();
	/**
	 * Only one item is selected at a time; removing it clears this.
	 */
	private AwtFISTuiListItem itsSelected;
	private AwtFISTuiListItem itsForwardLinked;
	private AwtFISTuiScrollbar itsScrollbar;
	/**
	 * Index into rows(), not into itsItems.
	 */
	private int itsTop=0;
	/**
	 * While frozen, clicks are swallowed without effect.
	 */
	private boolean itsMonospaced=false, itsFrozen=false;
	private Color itsBgColor=Color.white;
	/**
	 * Labels of the last popup, handed back to the controller with the picked index.
	 */
	private String[] itsPopupItems;

	public AwtFISTuiList() {
	}

	public void setBgColor(Color c) {
		itsBgColor=c;
		repaint();
	}

	public void attachScrollbar(AwtFISTuiScrollbar sb) {
		itsScrollbar=sb;
		updateScrollbar();
	}

	/**
	 * Follows the attached scrollbar's value.
	 */
	public void scrollbarChanged() {
		if(itsScrollbar!=null) {
			// Negative values are taken as 0.
			itsTop=Math.max(itsScrollbar.getValue(), 0);
			repaint();
		}
	}


	public int getRowHeight() {
		// Before a font is set, Dialog 12 is measured; a row is the font height plus 2 px.
		FontMetrics fm=getFontMetrics(getFont()!=null ? getFont() : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		return fm.getHeight()+2;
	}

	private int pageRows() {
		// At least one row, so a component with no height still has a page.
		return Math.max(size().height/getRowHeight(), 1);
	}

	private void updateScrollbar() {
		int n=rows().size(), page=pageRows();
		// Keeps itsTop in 0 to n-page: with 25 rows and a 10-row page the top is at most 15; with
		// fewer rows than a page it is 0.
		itsTop=Math.max(0, Math.min(itsTop, n-page));
		if(itsScrollbar!=null)
			itsScrollbar.setValues(itsTop, page, 0, Math.max(n, page));
		repaint();
	}

	public void reshape(int x, int y, int w, int h) {
		super.reshape(x, y, w, h);
		updateScrollbar();
	}

	public Dimension preferredSize() { return new Dimension(120, 10*getRowHeight()); }

	public Dimension minimumSize() { return new Dimension(40, 3*getRowHeight()); }

	private static AwtFISTuiListItem it(FISTuiListItem i) { return (AwtFISTuiListItem)i; }

	/**
	 * Ancestor count: 0 at the top level; each level indents 12 px.
	 */
	private int depth(AwtFISTuiListItem item) {
		int d=0;
		for(AwtFISTuiListItem p=item.itsParent; p!=null; p=p.itsParent)
			d++;
		return d;
	}

	private boolean isUnder(AwtFISTuiListItem item, AwtFISTuiListItem anc) {
		for(AwtFISTuiListItem p=item.itsParent; p!=null; p=p.itsParent)
			if(p==anc)
				return true;
		return false;
	}

	/**
	 * An item shows only if it and each ancestor are neither hidden nor deleted, and no ancestor
	 * is collapsed; a collapsed item still shows itself.
	 */
	private boolean isShown(AwtFISTuiListItem item) {
		if(item.itsHidden || item.itsDeleted)
			return false;
		for(AwtFISTuiListItem p=item.itsParent; p!=null; p=p.itsParent)
			if(p.itsCollapsed || p.itsHidden || p.itsDeleted)
				return false;
		return true;
	}

	// the rows on show, in order
	private synchronized Vector rows() {
		Vector v=new Vector();
		for(int i=0; i<itsItems.size(); i++)
			if(isShown((AwtFISTuiListItem)itsItems.elementAt(i)))
				v.addElement(itsItems.elementAt(i));
		return v;
	}

	// the item and its subtree, in list order
	private Vector subtree(AwtFISTuiListItem item) {
		Vector v=new Vector();
		int i=itsItems.indexOf(item);
		if(i<0)
			return v;
		v.addElement(item);
		for(i++; i<itsItems.size() && isUnder((AwtFISTuiListItem)itsItems.elementAt(i), item); i++)
			v.addElement(itsItems.elementAt(i));
		return v;
	}

	private static FISTuiListItem[] toArray(Vector v) {
		FISTuiListItem[] a=new FISTuiListItem[v.size()];
		v.copyInto(a);
		return a;
	}

	/**
	 * Goes after the whole subtree of after, else as parent's last child, else at the end. With
	 * [A, A1, A2, B], inserting after A gives index 3, just before B.
	 */
	private synchronized FISTuiListItem insert(AwtFISTuiListItem parent, AwtFISTuiListItem after, AwtFISTuiListItem item) {
		int at;
		if(after!=null && itsItems.contains(after)) {
			Vector s=subtree(after);
			at=itsItems.indexOf(s.lastElement())+1;
		} else if(parent!=null && itsItems.contains(parent)) {
			Vector s=subtree(parent);
			at=itsItems.indexOf(s.lastElement())+1;
		} else {
			at=itsItems.size();
		}
		itsItems.insertElementAt(item, at);
		updateScrollbar();
		return item;
	}

	// FISTuiList

	public void setListController(FISTuiListController controller) { itsController=controller; }
	public double getListDPI() { return 72.0; }
	public double getListPixelAspectRatio() { return 1.0; }
	public boolean getListMonospaced() { return itsMonospaced; }
	public void setListMonospaced(boolean monospaced) { itsMonospaced=monospaced; }
	public void setListGenerateImagesForAboveItems(boolean gen) { }
	public String listTranslate(String s) { return s; }

	public FISTuiListItem addItem(String text) { return addItem(null, text, null, null); }

	public FISTuiListItem addItem(String text, String sBottomOfList, String sBesideList) {
		return addItem(null, text, sBottomOfList, sBesideList);
	}

	public FISTuiListItem addItem(FISTuiListItem parent, String text) { return addItem(parent, text, null, null); }

	public FISTuiListItem addItem(FISTuiListItem parent, String text, String sBottomOfList, String sBesideList) {
		// addItem always adds as the last child of parent, or at the end for no parent.
		return insert(it(parent), null, new AwtFISTuiListItem(it(parent), text, sBottomOfList, sBesideList));
	}

	public FISTuiListItem insertItem(FISTuiListItem parent, FISTuiListItem addafter, String text) {
		return insertItem(parent, addafter, text, null, null);
	}

	public FISTuiListItem insertItem(FISTuiListItem parent, FISTuiListItem addafter, String text, String sBottomOfList, String sBesideList) {
		return insert(it(parent), it(addafter), new AwtFISTuiListItem(it(parent), text, sBottomOfList, sBesideList));
	}

	public synchronized void removeItemAndChildren(FISTuiListItem item) {
		// The subtree is gathered before removal, since subtree depends on the items still being
		// in place.
		Vector s=subtree(it(item));
		for(int i=0; i<s.size(); i++) {
			itsItems.removeElement(s.elementAt(i));
			if(s.elementAt(i)==itsSelected)
				itsSelected=null;
		}
		updateScrollbar();
	}

	public synchronized void removeAllItems() {
		itsItems.removeAllElements();
		itsSelected=null;
		itsTop=0;
		updateScrollbar();
	}

	public synchronized FISTuiListItem[] getAllItems() { return toArray(itsItems); }

	public FISTuiListItem[] getVisibleItems(boolean reclaim) { return toArray(rows()); }

	/**
	 * Asks the controller for each item's reclaim key in turn and returns the first equal one;
	 * null with no controller or no key.
	 */
	public synchronized FISTuiListItem getItem(Object reclaim) {
		FISTuiListController con=itsController;
		if(con==null || reclaim==null)
			return null;
		for(int i=0; i<itsItems.size(); i++) {
			FISTuiListItem item=(FISTuiListItem)itsItems.elementAt(i);
			if(reclaim.equals(con.getItemReclaim(this, item)))
				return item;
		}
		return null;
	}

	public synchronized int getItemIndex(FISTuiListItem item) { return itsItems.indexOf(item); }

	public FISTuiListItem getItemParent(FISTuiListItem item) { return it(item).itsParent; }

	private synchronized Vector children(FISTuiListItem item, boolean shownOnly) {
		Vector v=new Vector();
		for(int i=0; i<itsItems.size(); i++) {
			AwtFISTuiListItem c=(AwtFISTuiListItem)itsItems.elementAt(i);
			if(c.itsParent==item && (!shownOnly || isShown(c)))
				v.addElement(c);
		}
		return v;
	}

	public FISTuiListItem[] getItemChildren(FISTuiListItem item) { return toArray(children(item, false)); }

	public FISTuiListItem[] getVisibleChildren(FISTuiListItem item, boolean reclaim) { return toArray(children(item, true)); }

	/**
	 * Rescrolls, then reports the one item to the controller.
	 */
	private void changed(int type, AwtFISTuiListItem item) {
		updateScrollbar();
		FISTuiListController con=itsController;
		if(con!=null)
			con.itemsChanged(this, type, new FISTuiListItem[] { item });
	}

	public void showItem(FISTuiListItem item, boolean reclaim) {
		it(item).itsHidden=false;
		changed(FISTuiListController.ITEMCHANGE_SHOWN, it(item));
	}

	public void hideItem(FISTuiListItem item) {
		it(item).itsHidden=true;
		changed(FISTuiListController.ITEMCHANGE_HIDDEN, it(item));
	}

	public boolean deleteItem(FISTuiListItem item, Object reclaim) {
		// A hideable item is only hidden and false returned; otherwise it stays in the vector
		// marked deleted under the reclaim key.
		if(item.getHideable()) {
			hideItem(item);
			return false;
		}
		it(item).itsDeleted=true;
		it(item).itsDeleteReclaim=reclaim;
		changed(FISTuiListController.ITEMCHANGE_DELETED, it(item));
		return true;
	}

	public FISTuiListItem[] undeleteItems(Object reclaim) {
		Vector v=new Vector();
		synchronized(this) {
			for(int i=0; i<itsItems.size(); i++) {
				AwtFISTuiListItem c=(AwtFISTuiListItem)itsItems.elementAt(i);
				// A null key matches only items deleted with null; others match by equals.
				// Restored items come back in list order.
				if(c.itsDeleted && (reclaim==null ? c.itsDeleteReclaim==null : reclaim.equals(c.itsDeleteReclaim))) {
					c.itsDeleted=false;
					v.addElement(c);
				}
			}
		}
		FISTuiListItem[] a=toArray(v);
		updateScrollbar();
		// The controller is told outside the lock, and only when something came back.
		if(itsController!=null && a.length>0)
			itsController.itemsChanged(this, FISTuiListController.ITEMCHANGE_UNDELETED, a);
		return a;
	}

	public void selectItem(FISTuiListItem item) {
		// Neither checks selectability nor tells the controller.
		itsSelected=it(item);
		repaint();
	}

	public FISTuiListItem getSelectedItem() { return itsSelected; }

	public FISTuiListItem[] getSelectedItems() {
		return itsSelected==null ? new FISTuiListItem[0] : new FISTuiListItem[] { itsSelected };
	}

	/**
	 * The index counts every item in the vector, hidden or not, not rows.
	 */
	public synchronized boolean canSelect(int itemIndex) {
		return itemIndex>=0 && itemIndex<itsItems.size() && ((FISTuiListItem)itsItems.elementAt(itemIndex)).getSelectable();
	}

	public synchronized void select(int itemIndex) {
		if(itemIndex>=0 && itemIndex<itsItems.size())
			selectItem((FISTuiListItem)itsItems.elementAt(itemIndex));
	}

	public void collapseItem(FISTuiListItem item) {
		// Unlike a click on the marker, this does not tell the controller.
		it(item).itsCollapsed=true;
		updateScrollbar();
	}

	public void expandItem(FISTuiListItem item) {
		it(item).itsCollapsed=false;
		updateScrollbar();
	}

	public void forwardLinkItem(FISTuiListItem item) { itsForwardLinked=it(item); }
	public FISTuiListItem getForwardLinkedItem() { return itsForwardLinked; }
	public void setItemWrapText(FISTuiListItem item, boolean wrap) { it(item).itsWrap=wrap; repaint(); }
	public void setItemColor(FISTuiListItem item, int color) { it(item).itsColor=color; repaint(); }

	public synchronized void resetAllItemColors() {
		for(int i=0; i<itsItems.size(); i++)
			((AwtFISTuiListItem)itsItems.elementAt(i)).itsColor=-1;
		repaint();
	}

	/**
	 * This list shows text only, so item images have no placeholder size.
	 */
	public int getPrefPlaceholderW() { return 0; }
	public int getPrefPlaceholderH() { return 0; }
	public void setItemPlaceholder(FISTuiListItem item, int w, int h) { }
	public void setItemImage(FISTuiListItem item, FISTraster img) { it(item).itsImage=img; }
	public void setItemNoImage(FISTuiListItem item) { it(item).itsImage=null; }
	public void resetItemImage(FISTuiListItem item) { it(item).itsImage=null; }
	public void resetItemImage(FISTuiListItem item, int width, int height) { it(item).itsImage=null; }
	public void setItemHasNotes(FISTuiListItem item, boolean hasNotes) { it(item).itsHasNotes=hasNotes; }
	public void setItemWarningError(FISTuiListItem item, int level) { it(item).itsWarningError=level; repaint(); }

	public boolean changeItemText(FISTuiListItem item, String newText) {
		// A null or unchanged text leaves the item as is and returns false.
		if(newText==null || newText.equals(item.getText()))
			return false;
		it(item).itsText=newText;
		repaint();
		return true;
	}

	public void setItemBookmarked(FISTuiListItem item, boolean isBookmarked) { it(item).itsBookmarked=isBookmarked; }

	public synchronized FISTuiListItem[] getBookmarkedItems() {
		Vector v=new Vector();
		for(int i=0; i<itsItems.size(); i++)
			if(((AwtFISTuiListItem)itsItems.elementAt(i)).itsBookmarked)
				v.addElement(itsItems.elementAt(i));
		return toArray(v);
	}

	public synchronized void resetAllItemBookmarks() {
		for(int i=0; i<itsItems.size(); i++)
			((AwtFISTuiListItem)itsItems.elementAt(i)).itsBookmarked=false;
	}

	// takes the item's subtree out and puts it back at index at (counted after the removal)
	private synchronized void moveSubtree(AwtFISTuiListItem item, AwtFISTuiListItem parent, int at) {
		Vector s=subtree(item);
		for(int i=0; i<s.size(); i++)
			itsItems.removeElement(s.elementAt(i));
		item.itsParent=parent;
		if(at<0 || at>itsItems.size())
			at=itsItems.size();
		for(int i=0; i<s.size(); i++)
			itsItems.insertElementAt(s.elementAt(i), at+i);
		updateScrollbar();
	}

	// the index just past the subtree of item, once item's own subtree is taken out
	private int endOf(AwtFISTuiListItem item, AwtFISTuiListItem moving) {
		Vector s=subtree(item);
		int n=itsItems.indexOf(s.lastElement())+1;
		Vector m=subtree(moving);
		return itsItems.indexOf(moving)<n ? n-m.size() : n;
	}

	/**
	 * With no afterItem the item goes to the end of its parent's children, or of the list at the
	 * top level.
	 */
	public synchronized void moveItemAfter(FISTuiListItem item, FISTuiListItem afterItem) {
		AwtFISTuiListItem m=it(item);
		if(afterItem==null)
			moveSubtree(m, m.itsParent, m.itsParent==null ? -1 : endOf(m.itsParent, m));
		else
			moveSubtree(m, m.itsParent, endOf(it(afterItem), m));
	}

	public synchronized void moveItemBefore(FISTuiListItem item, FISTuiListItem beforeItem) {
		AwtFISTuiListItem m=it(item);
		// With no beforeItem it becomes the first child of its parent, or first in the list.
		if(beforeItem==null) {
			int at=m.itsParent==null ? 0 : itsItems.indexOf(m.itsParent)+1;
			moveSubtree(m, m.itsParent, itsItems.indexOf(m)<at ? at-subtree(m).size() : at);
		} else {
			int at=itsItems.indexOf(beforeItem);
			// The target index is shifted back when the moved subtree sits before it.
			moveSubtree(m, m.itsParent, itsItems.indexOf(m)<at ? at-subtree(m).size() : at);
		}
	}

	public synchronized void moveItemInto(FISTuiListItem item, FISTuiListItem intoParent, boolean firstOrLastChild) {
		AwtFISTuiListItem m=it(item), p=it(intoParent);
		int at;
		// With no parent it goes first (0) or last (-1 appends) at the top level.
		if(p==null)
			at=firstOrLastChild ? 0 : -1;
		else if(firstOrLastChild)
			at=itsItems.indexOf(p)+1;
		else
			at=endOf(p, m);
		// Only the first-child index needs this shift; endOf has already made it for the
		// last-child case.
		if(p!=null && firstOrLastChild && itsItems.indexOf(m)<at)
			at-=subtree(m).size();
		moveSubtree(m, p, at);
	}

	public synchronized void orphanItemChildren(FISTuiListItem item) {
		// The children already follow the item in the vector, so giving them its parent keeps
		// preorder; grandchildren keep their links.
		Vector c=children(item, false);
		for(int i=0; i<c.size(); i++)
			((AwtFISTuiListItem)c.elementAt(i)).itsParent=it(item).itsParent;
		repaint();
	}

	public void listRequestFocus() { requestFocus(); }

	public void listPopupMenu(String[] menuitems) {
		itsPopupItems=menuitems;
		PopupMenu menu=new PopupMenu();
		for(int i=0; i<menuitems.length; i++) {
			MenuItem mi=new MenuItem(menuitems[i]);
			// The index is the action command, which actionPerformed parses back.
			mi.setActionCommand(""+i);
			mi.addActionListener(this);
			menu.add(mi);
		}
		add(menu);
		menu.show(this, 0, 0);
	}

	public void actionPerformed(ActionEvent e) {
		if(itsController!=null)
			itsController.menuChoice(this, itsPopupItems, Integer.parseInt(e.getActionCommand()));
	}

	public void freezeUI() { itsFrozen=true; }
	public void unfreezeUI() { itsFrozen=false; }

	// events

	/**
	 * A click on a row: the controller hears itemClicked, itemSelected when the item is selectable,
	 * and itemDoubleClicked on a second click. A collapsable parent also folds or unfolds.
	 */
	public boolean mouseDown(Event e, int x, int y) {
		if(itsFrozen)
			return true;
		Vector rows=rows();
		// With rows 16 px high and itsTop 5, a click at y=40 hits row 5+2=7.
		int r=itsTop+y/getRowHeight();
		if(r<0 || r>=rows.size())
			return true;
		AwtFISTuiListItem item=(AwtFISTuiListItem)rows.elementAt(r);
		FISTuiListController con=itsController;
		// A click left of where the text starts (depth*12+12, so x<24 at depth 1) folds or unfolds
		// instead of selecting.
		if(item.itsCollapsable && children(item, false).size()>0 && x<depth(item)*12+12) {
			item.itsCollapsed=!item.itsCollapsed;
			updateScrollbar();
			if(con!=null)
				con.itemCollapsedOrExpanded(this, item);
			return true;
		}
		// Selection comes first, so the controller already sees the new selection.
		if(item.itsSelectable)
			selectItem(item);
		if(con!=null) {
			if(item.itsClickable || item.itsSelectable)
				con.itemClicked(this, item);
			if(item.itsSelectable)
				con.itemSelected(this, item);
			// Only a click count of exactly 2 counts as a double click.
			if(e.clickCount==2)
				con.itemDoubleClicked(this, item);
		}
		return true;
	}

	public void update(Graphics g) { paint(g); }

	public void paint(Graphics g) {
		Dimension d=size();
		g.setColor(itsBgColor);
		g.fillRect(0, 0, d.width, d.height);
		Vector rows=rows();
		int rh=getRowHeight();
		FontMetrics fm=g.getFontMetrics();
		// Paints from itsTop until the rows or the height run out.
		for(int r=itsTop, y=0; r<rows.size() && y<d.height; r++, y+=rh) {
			AwtFISTuiListItem item=(AwtFISTuiListItem)rows.elementAt(r);
			int x=4+depth(item)*12;
			if(item==itsSelected) {
				g.setColor(new Color(0x3060c0));
				g.fillRect(0, y, d.width, rh);
			}
			// The selected row is white on blue; others use their own colour or black.
			g.setColor(item==itsSelected ? Color.white : item.itsColor>=0 ? new Color(item.itsColor) : Color.black);
			if(item.itsCollapsable && children(item, false).size()>0)
				g.drawString(item.itsCollapsed ? "+" : "-", x-10, y+1+fm.getAscent());
			g.drawString(item.itsText==null ? "" : item.itsText, x, y+1+fm.getAscent());
		}
	}
}
