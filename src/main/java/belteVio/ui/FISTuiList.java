package belteVio.ui;

import belteVio.imaging.FISTraster;

//generic API for display scrolling lists of items
//list can be made hierarchical
public interface FISTuiList {

	/**
	 * Navigation steps. LISTNAV_AUTO is 10, set apart from the 1 to 4 range.
	 */
	int LISTNAV_FIRST=1;
	int LISTNAV_PREV=2;
	int LISTNAV_NEXT=3;
	int LISTNAV_LAST=4;
	int LISTNAV_AUTO=10;

	/**
	 * All clicks, selections, image requests and menu choices for this list go to this controller.
	 */
	public void setListController(FISTuiListController controller);

	//list considered to be laid out with this dpi, aspect ratio, and monospacing. may not match reality
	public double getListDPI();
	/**
	 * Ratio of pixel width to height that layout assumes, alongside getListDPI.
	 */
	public double getListPixelAspectRatio();
	public boolean getListMonospaced();
	public void setListMonospaced(boolean monospaced);

	//if set, images are generated as normal, and then when the image becomes visible, the item above is also generated (as needed)
	public void setListGenerateImagesForAboveItems(boolean gen);

	//translate using this list's GUI thread. returns null if running on another thread
	public String listTranslate(String s);

	//the string to display
	public FISTuiListItem addItem(String text);

	//the string to display, and things to show for info purposes
	public FISTuiListItem addItem(String text, String sBottomOfList, String sBesideList);

	//items are parent and the string to display
	public FISTuiListItem addItem(FISTuiListItem parent, String text);

	//items are parent, the string to display, and things to show for info purposes
	public FISTuiListItem addItem(FISTuiListItem parent, String text, String sBottomOfList, String sBesideList);

	/**
	 * Like addItem with a parent, but the new item is placed after addafter among the parent's
	 * children.
	 */
	public FISTuiListItem insertItem(FISTuiListItem parent, FISTuiListItem addafter, String text);

	//items are parent, the string to display, and things to show for info purposes
	public FISTuiListItem insertItem(FISTuiListItem parent, FISTuiListItem addafter, String text, String sBottomOfList, String sBesideList);

	/**
	 * Removes the whole subtree, not just the item.
	 */
	public void removeItemAndChildren(FISTuiListItem item);

	public void removeAllItems();

	public FISTuiListItem[] getAllItems();

	/**
	 * reclaim is also taken by getVisibleChildren, showItem and getItem, and the controller's
	 * getItemReclaim supplies the object that identifies a reclaimed item.
	 */
	public FISTuiListItem[] getVisibleItems(boolean reclaim);

	/**
	 * Looks up an item by the object the controller returned from getItemReclaim.
	 */
	public FISTuiListItem getItem(Object reclaim);

	public int getItemIndex(FISTuiListItem item);

	public FISTuiListItem getItemParent(FISTuiListItem item);

	//if null, will get root items
	public FISTuiListItem[] getItemChildren(FISTuiListItem item);

	//if null, will get root items
	public FISTuiListItem[] getVisibleChildren(FISTuiListItem item, boolean reclaim);

	/**
	 * Reverses hideItem; the controller is told through itemsChanged with ITEMCHANGE_SHOWN.
	 */
	public void showItem(FISTuiListItem item, boolean reclaim);

	public void hideItem(FISTuiListItem item);

	//if item is hideable, item is hidden, and returns false
	//otherwise item is deleted and returns true
	public boolean deleteItem(FISTuiListItem item, Object reclaim);

	//resurrect deleted items
	public FISTuiListItem[] undeleteItems(Object reclaim);

	/**
	 * getSelectedItem returns null when nothing is selected, so callers must handle that.
	 */
	public void selectItem(FISTuiListItem item);

	//select only one item: returns null if none selected
	public FISTuiListItem getSelectedItem();

	//select zero or more items. only includes top level items of selected tree nodes (i.e. does not include children of selected)
	public FISTuiListItem[] getSelectedItems();

	//is item selectable
	public boolean canSelect(int itemIndex);

	//force item to be selected
	public void select(int itemIndex);

	//API for root items only
	public void collapseItem(FISTuiListItem item);
	public void expandItem(FISTuiListItem item);

	/**
	 * The item must have been set forward linkable; getForwardLinkedItem returns the item linked
	 * last.
	 */
	public void forwardLinkItem(FISTuiListItem item);

	public FISTuiListItem getForwardLinkedItem();

	//causes item to be redrawn (for example if its a different height)
	public void setItemWrapText(FISTuiListItem item, boolean wrap);

	/**
	 * resetAllItemColors restores the default for every item at once.
	 */
	public void setItemColor(FISTuiListItem item, int color);

	//sets all items to be the default color
	public void resetAllItemColors();

	//width and height of the placeholder image shown in list before an item's image is set
	//affects which list item images are regenerated, as placeholder is shown immediately until actual image generated.
	//wysiwyg: placeholder shown when called with current value if image not yet generated
	public int getPrefPlaceholderW();
	/**
	 * setItemImage requires the image size to equal these placeholder values, so changing them
	 * changes which images must be regenerated.
	 */
	public int getPrefPlaceholderH();
	/**
	 * The w and h given here must match the image later passed to setItemImage.
	 */
	public void setItemPlaceholder(FISTuiListItem item, int w, int h);

	//width and height must be equal to generating item image placeholder values
	public void setItemImage(FISTuiListItem item, FISTraster img);

	//used so doesn't have to go to ui thread again for blank images (e.g. hidden pages) when item is reclaimed
	public void setItemNoImage(FISTuiListItem item);

	//clears the item's image
	public void resetItemImage(FISTuiListItem item);

	//if wysiwyg is supported, resets image to this size. the image will typically be smaller than a full page
	public void resetItemImage(FISTuiListItem item, int width, int height);

	/**
	 * Clicking the notes marker reaches the controller as itemNotesClicked.
	 */
	public void setItemHasNotes(FISTuiListItem item, boolean hasNotes);

	//level 0 normal, > 0 error, < 0 warning
	public void setItemWarningError(FISTuiListItem item, int level);

	//returns true if item was actually changed
	//once changed, the item might end up being hidden by a filter
	public boolean changeItemText(FISTuiListItem item, String newText);

	/**
	 * Bookmark clicks reach the controller as itemBookmarkClicked; getBookmarkedItems lists the
	 * result.
	 */
	public void setItemBookmarked(FISTuiListItem item, boolean isBookmarked);

	//returns the bookmarked items (array can be empty)
	public FISTuiListItem[] getBookmarkedItems();

	/**
	 * Clears every bookmark; getBookmarkedItems then returns an empty array.
	 */
	public void resetAllItemBookmarks();

	//moves the item (with its children) after the item specified, which maybe null. must be from the same parent
	public void moveItemAfter(FISTuiListItem item, FISTuiListItem afterItem);

	//moves the item (with its children) before the item specified, which maybe null. must be from the same parent
	public void moveItemBefore(FISTuiListItem item, FISTuiListItem beforeItem);

	//moves the item (with its children) into the parent specified, which may be null. may be immediately before or after previous first/last parent children
	//depending what looks best in list architecture
	public void moveItemInto(FISTuiListItem item, FISTuiListItem intoParent, boolean firstOrLastChild);

	//item's children removed and the outlining of the removed items from their parent begins at the item's previous position
	public void orphanItemChildren(FISTuiListItem item);

	/**
	 * The controller's focusToExternal handles focus leaving the list.
	 */
	public void listRequestFocus();

	/**
	 * The chosen entry comes back through the controller's menuChoice as an index into menuitems.
	 */
	public void listPopupMenu(String[] menuitems);

	//ignores keystrokes while display busy. use sparingly (e.g. deletion)
	public void freezeUI();

	//restores after freezeUI. safe to call when not frozen.
	public void unfreezeUI();
}
