/*
 * Static helpers that find the platform's system fonts and map a built-in TrueType PostScript name
 * to its glyph-name table. Both return null when nothing applies, so callers must check the
 * result.
 */
package belteVio.imaging;

import belteVio.LocalFISTenvironment;
import belteVio.imaging.awt.Java2AwtSystemFISTfonts;
import belteVio.imaging.font.ArialBoldItalicTTF;
import belteVio.imaging.font.ArialBoldTTF;
import belteVio.imaging.font.ArialItalicTTF;
import belteVio.imaging.font.ArialTTF;
import belteVio.imaging.font.Wingdings2TTF;
import belteVio.imaging.font.Wingdings3TTF;
import belteVio.imaging.font.WingdingsTTF;

public
class FISTfontUtils
{

public static
SystemFISTfonts getSystemFonts()
{

	// Only a platform that supports Java2 gets the AWT-backed font list; any other platform gets
	// null, not an empty list.
	if (LocalFISTenvironment.platformSupportsJava2())
	{
		return new Java2AwtSystemFISTfonts();
	}
	return null;
}

public static
String[] getTTFGlyphNames(String name)
{

	// Names are matched exactly and case-sensitively: "ArialMT" returns the ArialTTF table, but
	// "arialmt" falls through to the warning and returns null.
	if (name != null)
	{
		if (name.equals("ArialMT"))
		{
			return ArialTTF.names;
		}
		if (name.equals("Arial-BoldMT"))
		{
			return ArialBoldTTF.names;
		}
		if (name.equals("Arial-ItalicMT"))
		{
			return ArialItalicTTF.names;
		}
		if (name.equals("Arial-BoldItalicMT"))
		{
			return ArialBoldItalicTTF.names;
		}
		if (name.equals("Wingdings"))
		{
			return WingdingsTTF.names;
		}
		if (name.equals("Wingdings2"))
		{
			return Wingdings2TTF.names;
		}
		if (name.equals("Wingdings3"))
		{
			return Wingdings3TTF.names;
		}
		// An unknown name is printed to standard output and still yields null, while a null name
		// returns null without printing anything.
		System.out.println("UNKNOWN TTF: " + name);
	}
	return null;
}
}
