package belteVio.imaging;

import java.util.Vector;

/**
 * A composite glyph is one that is composed of multiple other glyphs.
 */
public class CompositeFISTfontGlyph extends BaseFISTimaging implements FISTfontGlyph {
	/**
	 * Sub-glyphs are kept in the order added. Each is resolved through itsResolver on first use.
	 */
	private Vector itsSubs = new Vector();

	private FISTfontGlyphResolver itsResolver = null;

	/**
	 * Add a sub-glyph to this composite glyph.  The sub-glyph is
	 * described by an object that can be resolved by the resolver
	 * into a glyph.  The sub-glyph will take part in the overall width of the
	 * composite glyph, if it's right hand edge extends beyond the right hand edge
	 * of the other sub glyphs.
	 *
	 * @param glyphData the data describing the sub 
	 * glyph, to be resolved by the FISTfontGlyphResolver.
	 *
	 * @param dx the x offset of the sub-glyph.
	 *
	 * @param dy the y offset of the sub-glyph.
	 */
	public void addSub(Object glyphData, double dx, double dy) {

		CompositeFISTfontGlyphSub sub = new CompositeFISTfontGlyphSub(glyphData);
		sub.dx = dx;
		sub.dy = dy;

		itsSubs.addElement(sub);

	}

	/**
	 * Set the resolver to be used by the composite glyph.
	 */
	public void setResolver(FISTfontGlyphResolver resolver) {
		// A resolved sub-glyph is cached in its record, so changing the resolver later affects
		// only subs not yet resolved.
		itsResolver = resolver;
	}

	/**
	 * Get the width of this glyph.
	 */
	public double getGlyphWidth() {

		// we will determine the right most sub-glyph width
		// and set our width to that width.
		double width = 0;

		// Width is the furthest right edge, glyph width plus dx; dy is ignored. For example,
		// widths 10 at dx 0 and 6 at dx 8 give 14. With no resolvable subs the width is 0.
		for (int i = 0; i < itsSubs.size(); i++) {
			CompositeFISTfontGlyphSub sub = (CompositeFISTfontGlyphSub) itsSubs.elementAt(i);
			FISTfontGlyph glyph = sub.getGlyph(itsResolver);
			if (glyph != null) {
				double w = glyph.getGlyphWidth() + sub.dx;
				if (w > width) {
					width = w;
				}
			}
		}

		return width;

	}

	/**
	 * Test whether this glyph is represented as a path.
	 * True only if every resolved sub-glyph is a path.
	 */
	public boolean getGlyphIsPath() {
		// Unresolved sub-glyphs are skipped, so a composite with none resolved reports true.
		boolean isPath = true;
		for (int i = 0; i < itsSubs.size(); i++) {
			CompositeFISTfontGlyphSub sub = (CompositeFISTfontGlyphSub) itsSubs.elementAt(i);
			FISTfontGlyph glyph = sub.getGlyph(itsResolver);
			if (glyph != null) {
				if (glyph.getGlyphIsPath() == false) {
					isPath = false;
				}
			}
		}

		return isPath;
	}

	/**
	 * Retrieve the path representation of the glyph.
	 * A composite glyph has none and returns null.
	 */
	public FISTgraphic getGlyphGraphic() {
		return null;
	}

	/**
	 * Handle glyph drawing using the specified visitor, drawing
	 * each sub-glyph at its offset.
	 */
	public void getGlyph(FISTgraphicDest visitor) {

		// don't bother, we have no visitor
		if (visitor == null) {
			return;
		}

		for (int i = 0; i < itsSubs.size(); i++) {
			CompositeFISTfontGlyphSub sub = (CompositeFISTfontGlyphSub) itsSubs.elementAt(i);
			FISTfontGlyph glyph = sub.getGlyph(itsResolver);
			if (glyph != null) {
				// Each sub-glyph is drawn between a savePos and a loadPos, so its dx and dy do not
				// carry over to the next sub-glyph.
				visitor.savePos(FISTgraphicDest.STORAGE_PUSH_STACK);
				if (sub.dx != 0 || sub.dy != 0) {
					visitor.move(sub.dx, sub.dy);
				}
				// pathUp is called only after drawing a sub-glyph that reports itself as a path.
				boolean isPath = glyph.getGlyphIsPath();
				glyph.getGlyph(visitor);
				if (isPath) {
					visitor.pathUp();
				}
				visitor.loadPos(FISTgraphicDest.STORAGE_POP_STACK);
			}
		}
	}

	/**
	 * Release this object's resources. 
	 */
	protected void localDestroy() {

		// release sub-glyphs
		if (itsSubs != null) {
			itsSubs.removeAllElements();
			itsSubs = null;
		}

		// release the resolver
		itsResolver = null;

		super.localDestroy();

	}

}
