package belteVio.ui;

//can set properties before adding to list
public interface FISTuiListItem {

	//item can be clicked
	public FISTuiListItem setClickable();

	//user can select the item
	public FISTuiListItem setSelectable();

	//children of this node can be collapsed/expanded
	public FISTuiListItem setCollapsable();

	//item can be hidden from view
	public FISTuiListItem setHideable();

	//item can move place relative to other items
	public FISTuiListItem setReorderable();

	//item can be copied
	public FISTuiListItem setCopyable();

	//item can be deleted. should also do setHideable()
	public FISTuiListItem setDeleteable();

	//user can edit the item's text
	public FISTuiListItem setEditable();

	//allows a rectangle to be drawn around an area of the generated image to select a portion of it
	public FISTuiListItem setImageRectable();

	//recognises a forward link from a list item (or a child of the item)
	public FISTuiListItem setForwardLinkable();

	/**
	 * Attaches any object to the item; getRefObj returns it and is null until this is called.
	 */
	public FISTuiListItem setRefObj(Object o);

	//text set when item added
	public String getText();

	/**
	 * Getters report the flags set by the matching set methods. Each setter returns an item, so
	 * calls can chain before addItem.
	 */
	public boolean getSelectable();

	public boolean getHideable();

	public boolean getCopyable();

	public boolean getDeleteable();

	//null by default
	public Object getRefObj();
}
