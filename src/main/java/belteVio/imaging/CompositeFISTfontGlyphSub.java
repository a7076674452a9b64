package belteVio.imaging;

/**
 * A structure class used by CompositeFISTfontGlyph to build
 * composite font glyphs.
 */
class CompositeFISTfontGlyphSub {
	private FISTfontGlyph glyph = null;

	private Object data = null;

	/**
	 * Set directly by CompositeFISTfontGlyph after construction.
	 */
	double dx, dy;

	/**
	 * Construct a sub-glyph record from a master glyph.
	 */
	CompositeFISTfontGlyphSub(FISTfontGlyph aglyph) {
		super();
		glyph = aglyph;
	}
	
	/**
	 * Construct a sub-glyph record from data describing a glyph 
	 * that will be resolved later by the resolver.  If
	 * there is no resolver, the glyph will not be rendered.
	 */
	CompositeFISTfontGlyphSub(Object adata) {
		super();
		data = adata;
	}

	/**
	 * Return the master glyph, or try to resolve the named
	 * glyph using the specified resolver.
	 */
	synchronized FISTfontGlyph getGlyph(FISTfontGlyphResolver resolver) {

		// resolve the glyph
		if (glyph == null && resolver != null && data != null) {
			// A resolved glyph is cached and later calls skip the resolver. A null result leaves
			// it unresolved, so the next call tries again. Synchronization keeps concurrent
			// callers from resolving the same record at once.
			glyph = resolver.resolveGlyph(data);
		}

		return glyph;

	}

}
