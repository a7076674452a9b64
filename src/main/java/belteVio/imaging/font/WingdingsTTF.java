package belteVio.imaging.font;

//Glyph names for the Wingdings font; null entries have no name.

  public class WingdingsTTF extends Object {

	/**
	 * A glyph's name is looked up by its position in this array. Entries 0 to 2 are all "notdef"
	 * and entry 3 is "space"; the other 223 entries are null, since those glyphs have no name.
	 * Any index past the last entry is out of range.
	 */
	public static String[] names = new String[227];

	static {
		names[0] = "notdef";
		names[1] = "notdef";
		names[2] = "notdef";
		names[3] = "space";
	}
}
