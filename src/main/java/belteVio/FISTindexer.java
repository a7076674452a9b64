package belteVio;

/**
 * Receives the text of a graphic line by line, as words and the breaks between them.
 */
public interface FISTindexer {
	public void indexStartLines();
	public void indexWord(String str, int index);
	/** charIndexes: the index of each character of str in the graphic. */
	public void indexWord(String str, int[] charIndexes);
	public void indexBreak(String str, int[] charIndexes);
	public void indexNewLine();
}
