/*
 * Provides one public static table of glyph name strings for the Wingdings 3 font, looked up by
 * array position. There are no methods, so callers index the array themselves and handle null
 * entries.
 */
package belteVio.imaging.font;

//Glyph names for the Wingdings 3 font; null entries have no name.

  public class Wingdings3TTF extends Object {

	/**
	 * A null at a position means that glyph has no name, so callers must test for null before
	 * using an entry. Positions zero to two hold notdef and position three holds space. Because
	 * the array is public, static and not final, all users share one instance, and any change to
	 * an element or to the field is visible everywhere.
	 */
	public static String[] names = new String[] {"notdef", "notdef", "notdef", "space", null, null, null, null, null, "a2left", null,
            null, null, null, null, null, "a2right", null, null, null, null, null, null, null, "a2up", null, null, null,
            null, "a2down", null, null, null, null, null, null, "a2nw", null, null, null, null, "a2ne", null, null,
            null, null, "a2sw", null, null, null, null, "a2se", null, null, null, null, "a2tableft", null, null, null,
            null, null, null, null, null, null, "a2tabright", null, null, null, null, null, null, null, null, null,
            null, "a2tabup", null, null, null, null, null, null, null, "a2tabdown", null, null, null, null, null, null,
            null, null, null, "a2home", null, null, null, null, null, null, "a2end", null, null, null, null, null,
            "a2pageup", null, null, null, null, null, null, null, null, "a2pagedown", null, null, null, null, null,
            null, null, null, null, null, "a2leftright", null, null, null, null, null, null, null, null, null, null,
            null, "a2updown", null, null, null, null, null, null, null, null, "a2leftdash", null, null, null, null,
            null, null, null, null, null, null, "a2rightdash", null, null, null, null, null, null, null, null, null,
            null, null, "a2updash", null, null, null, null, null, null, null, null, "a2downdash", null, null, null,
            null, null, null, null, null, null, null, "a2zigzag", null, null, null, null, null, null, null, null,
            "a2cornerdwnleft", null, null, null, null, null, null, null, null, null
};
}
