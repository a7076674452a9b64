package belteVio.ps.fonts;

import belteVio.BaseFIST;
import belteVio.FISTcharEncoding;
import belteVio.imaging.FISTfontCharacterSet;
import belteVio.imaging.FISTfontSpec;
import belteVio.imaging.StdFISTfontCharacterSet;

import java.util.Hashtable;

/**
 * BasePsFontSpec is a base class that provides a skeletal implementation
 * of the FISTfontSpec interface, to minimize the effort required to
 * implement this interface.
 */
public class BasePsFontSpec extends BaseFIST
    implements FISTfontSpec {

    //
    // Private State
    //

    /**
     * The character set.
     */
    private StdFISTfontCharacterSet itsCharacterSet;

    /**
     * The scale factor.
     */
    private double itsScale = 1000.0;

    /**
     * The maximum ascent.
     */
    private double itsMaxAscent = -1;

    /**
     * The maximum descent.
     */
    private double itsMaxDescent = -1;

    /**
     * The character widths.
     */
    private Hashtable itsCharacterWidths = null;

    /**
     * The font files.
     */
    private Hashtable itsFontFiles = null;

    //
    // Protected Constructors
    //

    /**
     * Default constructor.
     */
    protected BasePsFontSpec() {
        super();
        itsCharacterSet = new StdFISTfontCharacterSet();
    }

    //
    // Protected Class Members
    //

    /**
     * Return a match.
     */
    protected static boolean matchName(String name,
        String matched, String[] tries) {
	if (name != null) {
	    final String[] translations = new String[] {
		    "#2c", ",",
		    "#2C", ",",
		    "#2d", "-",
		    "#2D", "-"
		};
	    for (int t = 0; t < translations.length; t += 2) {
		int p;
		while ((p = name.indexOf(translations[t])) >= 0) {
		    name = name.substring(0, p)
			+ translations[t + 1]
			+ name.substring(p + translations[t].length());
		}
	    }
	}
        // Attempt to match the target.
        if (matched.equals(name)) {
            return(true);
        } else {
            // Attempt to match the equivalents.
            if (tries != null) {
                for (int t = 0; t < tries.length; t++) {
                    if (tries[t].equals(name)) {
                        return(true);
                    }
                }
            }
            // Failed to match, so return false.
            return(false);
        }
    }

    //
    // Protected Methods
    //

    /**
     * Set font bounding box.
     */
    protected void setBBox(int x1, int y1, int x2, int y2) {
        // Does nothing.
    }

    /**
     * Set underline thickness.
     */
    protected void setUnderline(int position, int thickness) {
        // Does nothing.
    }

    /**
     * Set Adobe standard encoding.
     */
    protected void setAdobeStandardEncoding() {
        // Does nothing.
    }

    /**
     * Set cap height.
     */
    protected void setCapHeight(int h) {
        // Does nothing.
    }

    /**
     * Set X height.
     */
    protected void setXHeight(int h) {
        // Does nothing.
    }

    /**
     * Set Ascender.
     */
    protected void setAscender(int h) {
        itsMaxAscent = (h / itsScale);
    }

    /**
     * Set Descender.
     */
    protected void setDescender(int h) {
        itsMaxDescent = (-h / itsScale);
    }

    /**
     * Set Horizontal stem width.
     */
    protected void setStdHW(int w) {
        // Does nothing.
    }

    /**
     * Set Vertical stem width.
     */
    protected void setStdVW(int w) {
        // Does nothing.
    }

    /**
     * Add character to character set.
     */
    protected void addCharacter(int c, String s) {
        itsCharacterSet.addCharacter(c, s);
    }

    /**
     * Set character width.
     */
    protected void setCharacterWidth(String name, int w) {
        if (itsCharacterWidths == null) {
            itsCharacterWidths = new Hashtable();
        }
        itsCharacterWidths.put(name, new Double(w / itsScale));
    }

    /**
     * Set character bounding box.
     */
    protected void setCharacterBBox(String name,
        int llx, int lly, int urx, int ury) {
        // Does nothing.
    }

    /**
     * Add kerning pair.
     */
    protected void addKernPair(String name1, String name2, int delta) {
        // Does nothing.
    }

    /**
     * Add font file.
     */
    protected void addFontFile(String type, String file) {
        if (itsFontFiles == null) {
            itsFontFiles = new Hashtable();
        }
        itsFontFiles.put(type, file);
    }

    //
    // FISTfontSpec Methods
    //

    /**
     * Returns the encoding for this PSFont.
     *
     * @return the encoding for this PostScript font.
     */
    public FISTcharEncoding getEncoding() {
        return(null);
    }

    /**
     * Returns the character set for this font.
     *
     * @return the character set for this FISTfont.
     */
    public FISTfontCharacterSet getCharacterSet() {
        return(itsCharacterSet);
    }

    /**
     * Returns the maximum ascent.
     *
     * @return the maximum ascent.
     */
    public double getMaxAscent() {
        return(itsMaxAscent);
    }

    /**
     * Returns the maximum descent.
     *
     * @return the maximum descent.
     */
    public double getMaxDescent() {
        return(itsMaxDescent);
    }

    /**
     * Returns the width of the character with the given name.
     *
     * @return the width of the specified character.
     */
    public double getCharacterWidth(String name) {
        if (itsCharacterWidths != null) {
            Object rc = itsCharacterWidths.get(name);
            if (rc instanceof Number) {
                return(((Number)rc).doubleValue());
            }
        }
        return(-1.0);
    }

    /**
     * Returns the width of the null character.
     *
     * @return the width of the null character.
     */
    public double getNullWidth(int maxChar) {
        return(-1.0);
    }

    /**
     * Returns the font file for FISTdocument.
     * 
     * @param type The font file type to retrieve.
     *
     * @return the font file for this FISTfont.
     */
    public String getFontFile(String type) {
        if (itsFontFiles != null) {
            return((String)itsFontFiles.get(type));
        }
        return(null);
    }

    /**
     * Returns the fixed width if this is a fixed width font.
     *
     * @return the fixed width if this is a fixed width font.
     */
    public double getFixedCharacterWidth(double defaultValue) {
        return(-1.0);
    }

    //
    // BaseFIST Methods
    //

    /**
     * Class destruction.
     */
    protected void localDestroy() {
        itsCharacterSet = null;
        if (itsCharacterWidths != null) {
            itsCharacterWidths.clear();
            itsCharacterWidths = null;
        }
        if (itsFontFiles != null) {
            itsFontFiles.clear();
            itsFontFiles = null;
        }
        super.localDestroy();
    }

}
