/*
 * Provides one public static table of glyph name strings for the Wingdings 2 font, read by array
 * position. The class has no methods, so callers index the array directly and must check each
 * entry for null.
 */
package belteVio.imaging.font;

//Glyph names for the Wingdings 2 font; null entries have no name.

  public class Wingdings2TTF extends Object {

	/**
	 * Positions with no name hold null, so a lookup must test for null before using the result.
	 * The first three positions read notdef and the fourth reads space. The field is public,
	 * static and not final, so every reader shares one array, and a store into it or a
	 * reassignment is seen by all callers.
	 */
	public static String[] names = new String[] {"notdef", "notdef", "notdef", "space", null, null, null, null, null, "penballpoint",
            null, null, null, null, null, null, null, null, null, null, null, null, "penfountain", null, null, null,
            null, null, null, null, null, null, null, null, "brush", null, null, null, null, null, "crayon", null, null,
            null, null, null, null, "scissorsoutline", null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, "scissorschilds", null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, "telephone", null, null, null, null, null, null, null, null, null, "telhandset", null,
            null, null, null, null, null, null, null, null, null, "file1", null, null, null, null, null, "file", null,
            null, null, null, "file3", null, null, null, null, null, "filetext1", null, null, null, null, null, null,
            null, null, null, "filetext", null, null, null, null, null, null, null, null, "filetext3", null, null, null,
            null, null, null, null, null, null, "filetall1", null, null, null, null, null, null, null, null, null,
            "filetall", null, null, null, null, null, null, null, null, "filetall3", null, null, null, null, null, null,
            null, null, null, "clipboard", null, null, null, null, null, null, null, null, null, "trashcan", null, null,
            null, null, null, null, null, null, "window", null, null, null, null, null, null, "monitor", null, null,
            null, null, null, null, null, "printer", null, null, null, null, null, null, null, "fax", null, null, null
};
}
