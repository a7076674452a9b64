/*
 * Holds one list entry: its main, bottom and beside texts, a parent item, capability flags,
 * display state flags, colour and warning values, and attached reference, reclaim and image
 * objects. Callers build it through the package-private constructor, chain setters that switch
 * capabilities on, and read some of them back through the getters.
 */
package belteVio.ui.awt;

import belteVio.imaging.FISTraster;
import belteVio.ui.FISTuiListItem;

/**
 * An item of an AwtFISTuiList: its text, flags and list state.
 */
public class AwtFISTuiListItem implements FISTuiListItem {

	String itsText;
	String itsBottomText, itsBesideText;
	AwtFISTuiListItem itsParent;
	/**
	 * The setters below only ever set these to true; no method here clears one, so a capability
	 * once set stays on.
	 */
	boolean itsClickable, itsSelectable, itsCollapsable, itsHideable, itsReorderable, itsCopyable,
		itsDeleteable, itsEditable, itsImageRectable, itsForwardLinkable;
	/**
	 * Display state, kept apart from the capabilities above; no method in this class reads or
	 * writes these.
	 */
	boolean itsHidden, itsDeleted, itsCollapsed, itsBookmarked, itsHasNotes, itsWrap;
	int itsColor=-1, itsWarningError=0;
	Object itsRefObj, itsDeleteReclaim;
	FISTraster itsImage;

	/**
	 * Package-private, so items are created only from inside belteVio.ui.awt; all flags start
	 * false, so a new item has no capabilities until setters are called.
	 */
	AwtFISTuiListItem(AwtFISTuiListItem parent, String text, String bottom, String beside) {
		itsParent=parent;
		itsText=text;
		itsBottomText=bottom;
		itsBesideText=beside;
	}

	/**
	 * Each setter returns this so calls chain, e.g. item.setClickable().setSelectable().
	 */
	public FISTuiListItem setClickable() { itsClickable=true; return this; }
	public FISTuiListItem setSelectable() { itsSelectable=true; return this; }
	public FISTuiListItem setCollapsable() { itsCollapsable=true; return this; }
	public FISTuiListItem setHideable() { itsHideable=true; return this; }
	public FISTuiListItem setReorderable() { itsReorderable=true; return this; }
	public FISTuiListItem setCopyable() { itsCopyable=true; return this; }
	public FISTuiListItem setDeleteable() { itsDeleteable=true; return this; }
	public FISTuiListItem setEditable() { itsEditable=true; return this; }
	public FISTuiListItem setImageRectable() { itsImageRectable=true; return this; }
	public FISTuiListItem setForwardLinkable() { itsForwardLinkable=true; return this; }
	public FISTuiListItem setRefObj(Object o) { itsRefObj=o; return this; }

	public String getText() { return itsText; }
	public boolean getSelectable() { return itsSelectable; }
	public boolean getHideable() { return itsHideable; }
	public boolean getCopyable() { return itsCopyable; }
	public boolean getDeleteable() { return itsDeleteable; }
	public Object getRefObj() { return itsRefObj; }
}
