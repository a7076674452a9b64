package belteVio.imaging;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/**
 * J13 (imaging part): system fonts and TrueType glyph-name tables.
 */
public class FontsTest {

	/** J13: the system fonts come from java.awt; glyph names by exact PostScript font name. */
	@Test
	public void systemFontsAndGlyphNames() {
		SystemFISTfonts sys = FISTfontUtils.getSystemFonts();
		assertTrue(Arrays.asList(sys.getFontNames()).contains("Dialog"));
		String[] arial = FISTfontUtils.getTTFGlyphNames("ArialMT");
		assertEquals(258, arial.length);
		assertEquals("space", arial[3]);
		assertEquals("A", arial[36]);
		assertEquals("dcroat", arial[257]);
		assertArrayEquals(arial, FISTfontUtils.getTTFGlyphNames("Arial-BoldItalicMT"));
		String[] wd = FISTfontUtils.getTTFGlyphNames("Wingdings");
		assertEquals("notdef", wd[2]);
		assertEquals("space", wd[3]);
		assertNull(wd[4]);
		assertNull(FISTfontUtils.getTTFGlyphNames("arialmt"));
	}
}
