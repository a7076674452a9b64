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

	/** J13: font metrics set by a BasePsFontSpec subclass read back scaled by 1000. */
	@Test
	public void psFontSpecMetricsThroughSubclass() {
		FISTfontSpec spec = new belteVio.ps.fonts.BasePsFontSpec() {
			{
				setAscender(718);
				setDescender(-207);
				addCharacter(65, "A");
				setCharacterWidth("A", 667);
				addFontFile("Type1", "a.pfb");
			}
		};
		assertEquals(0.718, spec.getMaxAscent(), 1e-9);
		assertEquals(0.207, spec.getMaxDescent(), 1e-9);
		assertEquals(0.667, spec.getCharacterWidth("A"), 1e-9);
		assertEquals(-1.0, spec.getCharacterWidth("B"), 0);
		assertEquals("A", spec.getCharacterSet().getCharacterName(65));
		assertNull(spec.getCharacterSet().getCharacterName(66));
		assertEquals("a.pfb", spec.getFontFile("Type1"));
	}

	/** J13: a font name matches with every #2c / #2d escape replaced. */
	@Test
	public void psFontNameWithEscapesMatches() {
		final boolean[] matched = new boolean[1];
		new belteVio.ps.fonts.BasePsFontSpec() {
			{
				matched[0] = matchName("Arial#2cBold#2cItalic", "Arial,Bold,Italic", null);
			}
		};
		assertTrue(matched[0]);
	}
}
