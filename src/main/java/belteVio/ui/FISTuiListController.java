package belteVio.ui;

//callbacks to handle UI events for a list (e.g. buttons)
public interface FISTuiListController {

	/**
	 * Called when the display language changes, so text from listTranslate may need refreshing.
	 */
	public void languageChanged(FISTuiList list);

	//item clicked (maybe select or expand/collapse/forward linked)
	public void itemClicked(FISTuiList list, FISTuiListItem item);

	//item selected: maybe change flags, set this item to latest
	public void itemSelected(FISTuiList list, FISTuiListItem item);

	//collapsed or expanded, maybe record in state
	public void itemCollapsedOrExpanded(FISTuiList list, FISTuiListItem item);

	//focus to another part of UI. maybe shift to main window
	//direction untyped, >= 0 right/down
	public void focusToExternal(FISTuiList list, int direction);

	//returns object which will always be returned when item reclaimed
	public Object getItemReclaim(FISTuiList list, FISTuiListItem item);

	/**
	 * changeType values for itemsChanged. The items array holds every item affected by that one
	 * change.
	 */
	public static final int ITEMCHANGE_HIDDEN = 1;
	public static final int ITEMCHANGE_SHOWN = 2;
	public static final int ITEMCHANGE_DELETED = 3;
	public static final int ITEMCHANGE_UNDELETED = 4;
	/**
	 * Sent for hideItem and showItem, and for deleteItem and undeleteItems, depending on whether
	 * the item is hideable.
	 */
	public void itemsChanged(FISTuiList list, int changeType, FISTuiListItem[] items);

	//called when an item's image needs to be generated. the item given must not be hidden.
	//waitMS = 0 if normal generation, otherwise the number of milliseconds to wait before starting.
	public int generateItemImage(FISTuiList list, FISTuiListItem item, int waitMS, int cacheSkipIncrement, int cacheSkipOffset);

	//called when the ui knows it no longer needs item's image (e.g. item scrolled off)
	public void cancelImageGeneration(FISTuiList list, FISTuiListItem item);

	//params are whole image width & height, ltrb of area of whole image in display which may be clipped
	public void itemImageRect(FISTuiList list, FISTuiListItem item, int width, int height, int left, int top, int right, int bottom, boolean overlap);

	/**
	 * Clicks on the markers set through setItemHasNotes, setItemWarningError and
	 * setItemBookmarked.
	 */
	public void itemNotesClicked(FISTuiList list, FISTuiListItem item);
	public void itemWarningErrorClicked(FISTuiList list, FISTuiListItem item);
	public void itemBookmarkClicked(FISTuiList list, FISTuiListItem item);
	/**
	 * Sent in addition to itemClicked for the same item only if the list implementation does so.
	 */
	public void itemDoubleClicked(FISTuiList list, FISTuiListItem item);

	//list with specified item to be put before or after the paste item, or null, with paste item intended to be a child of the parent item
	public boolean canReorder(FISTuiList list, FISTuiListItem copy, FISTuiListItem paste, FISTuiListItem parent);

	//paste item as before or after the paste item, or if null then this is going to be the last item on this level, with the parent put first or last
	public void reorder(FISTuiList list, FISTuiListItem copy, FISTuiListItem paste, FISTuiListItem parent, boolean beforeOrAfter);

	//item does not necessarily become selected
	public void rightClick(FISTuiList list, FISTuiListItem item, FISTuiListItem relItem1, FISTuiListItem relItem2);

	//simple (e.g. context) menu. selected choice is an index of items[]
	public void menuChoice(FISTuiList list, String[] items, int choice);
}
