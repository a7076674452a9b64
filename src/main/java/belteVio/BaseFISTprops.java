/*
 * A tree of property categories keyed by name, each node holding a reference to its children.
 * Copies and new children are made through the newBaseProps factories.
 */
package belteVio;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Named sub-categories; they are made by newBaseProps so subclasses keep their own type.
 */
public class BaseFISTprops extends BaseFIST implements FISTpropsObj {
	private Hashtable itsCategories = new Hashtable();
	public BaseFISTprops() {
	}
	/** Copies the categories through newBaseProps(props). */
	public BaseFISTprops(FISTpropsObj props) {
		// A source that is not a BaseFISTprops gives an empty copy.
		if (props instanceof BaseFISTprops) {
			BaseFISTprops src = (BaseFISTprops)props;
			// Holding the source's lock keeps its table still while it is walked. Each child is
			// copied deeply by its own copy constructor and reffed.
			synchronized (src) {
				Enumeration keys = src.itsCategories.keys();
				while (keys.hasMoreElements()) {
					String key = (String)keys.nextElement();
					BaseFISTprops sub = newBaseProps((FISTpropsObj)src.itsCategories.get(key));
					ref(sub);
					itsCategories.put(key, sub);
				}
			}
		}
	}
	protected BaseFISTprops newBaseProps() {
		return new BaseFISTprops();
	}
	protected BaseFISTprops newBaseProps(FISTpropsObj props) {
		return new BaseFISTprops(props);
	}
	/** Returns the category for key, making it if needed. */
	protected synchronized BaseFISTprops addCategory(String key) {
		// A second call with the same key returns the existing child, so no duplicate is made or
		// reffed.
		BaseFISTprops sub = (BaseFISTprops)itsCategories.get(key);
		if (sub == null) {
			sub = newBaseProps();
			ref(sub);
			itsCategories.put(key, sub);
		}
		return sub;
	}
	public synchronized FISTpropsObj getCategory(String path) {
		if (path == null) return null;
		int slash = path.indexOf('/');
		// Only the first segment is looked up here. For "a/b/c" this finds "a", then asks it for
		// "b/c"; a missing segment gives null.
		FISTpropsObj sub = (FISTpropsObj)itsCategories.get((slash < 0) ? path : path.substring(0, slash));
		if ((sub == null) || (slash < 0)) return sub;
		return sub.getCategory(path.substring(slash + 1));
	}
	protected void localDestroy() {
		synchronized (this) {
			// The table is emptied before super.localDestroy releases the children's references.
			itsCategories.clear();
		}
		super.localDestroy();
	}
}
