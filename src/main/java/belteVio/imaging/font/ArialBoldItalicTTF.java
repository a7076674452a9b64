package belteVio.imaging.font;

//Glyph names for the Arial Bold Italic font, by glyph index.

  public class ArialBoldItalicTTF extends Object {

	/**
	 * The same glyph order as ArialTTF (shared, not copied).
	 */
	public static String[] names = ArialTTF.names;
}
