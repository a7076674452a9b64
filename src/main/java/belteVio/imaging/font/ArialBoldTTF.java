package belteVio.imaging.font;

//Glyph names for the Arial Bold font, by glyph index.

  public class ArialBoldTTF extends Object {

	/**
	 * The same glyph order as ArialTTF (shared, not copied).
	 */
	public static String[] names = ArialTTF.names;
}
