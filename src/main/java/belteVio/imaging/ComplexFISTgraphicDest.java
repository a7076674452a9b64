package belteVio.imaging;

/**
 * A device independent interface for receiving rendering of complex
 * FISTgraphic primitives.
 */
public interface ComplexFISTgraphicDest {

	/**
	 * Handle a padding element.
	 */
	void cTextPadding(int start, double pad);

	/**
	 * Set the font and style.
	 */
	void cFontSizeStyledText(String str, int size, int style, int start);

	/**
	 * Handle a text replacement variable def.
	 */
	void cSetTextVar(String name, String value);

	/**
	 * Handle text rendering for an substring in the FISTgraphic.
	 */
	void cStrokeText(String str, int start, boolean outline);

	/**
	 * Handle text rendering for an substring in the FISTgraphic.
	 */
	void cStrokeStyledText(String str, int start, boolean vertical);

	/**
	 * Handle text replacement with the latest replacement variable
	 * values, if any, and accumulate the fully expanded text.
	 */
	void cStrokeStyledVarText(String str, int start, boolean vertical);

	/**
	 * Handle text rendering for an substring in the FISTgraphic.
	 */
	void cStrokeText(String str, int start, int end, int maxwidth, int wrapstart, int wrapend, boolean justify,
			boolean vertical);

	/**
	 * Handle text rendering for an substring in the FISTgraphic.
	 */
	void cStrokeStyledText(String str, int start, int end, int maxwidth, int wrapstart, int wrapend, boolean justify,
			boolean vertical);

	/**
	 * Handle text rendering for an substring in the FISTgraphic.
	 */
	void cStrokeStyledVarText(String str, int start, int end, int maxwidth, int wrapstart, int wrapend,
			boolean justify, boolean vertical);

	/**
	 * Handle bevel rendering.
	 */
	void cStrokeBorder();
}
