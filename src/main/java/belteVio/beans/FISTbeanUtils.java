package belteVio.beans;

import belteVio.FISTobj;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Static helpers shared by the beans: the clipboard, holding the last copy of each kind (a FISTobj
 * copy is reffed while held), with monitors told of each change.
 */
public class FISTbeanUtils
{
	private static Hashtable theClipboard = new Hashtable();
	private static Vector theMonitors = new Vector();

	private FISTbeanUtils() { }

	/** Puts copy on the clipboard as the one item of its kind. */
	public static void clipboardAddCopy(String kind, Object copy)
	{
		Object old;
		synchronized (theClipboard) {
			old = (copy == null) ? theClipboard.remove(kind) : theClipboard.put(kind, copy);
			if (copy instanceof FISTobj)
				((FISTobj)copy).incRef();
		}
		if (old instanceof FISTobj)
			((FISTobj)old).decRef(1);
		Vector m = (Vector)theMonitors.clone();
		for (int i = 0; i < m.size(); i++)
			((FISTclipboardMonitor)m.elementAt(i)).clipboardChanged(kind);
	}
	/** How many items of the kind the clipboard holds (0 or 1). */
	public static int clipboardGetNumCopied(String kind)
	{
		return theClipboard.containsKey(kind) ? 1 : 0;
	}
	/** The item of the kind, or null. */
	public static Object clipboardGetCopied(String kind)
	{
		return theClipboard.get(kind);
	}
	public static void clipboardAddMonitor(FISTclipboardMonitor m)
	{
		if (!theMonitors.contains(m))
			theMonitors.addElement(m);
	}
	public static void clipboardRemoveMonitor(FISTclipboardMonitor m)
	{
		theMonitors.removeElement(m);
	}
}
