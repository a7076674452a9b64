package belteVio.ui;

import belteVio.FISTmodalPool;

public interface FISTuiTextEditor {

	//must be called before edit
	public void setTitle(String s);
	/**
	 * Like setTitle, every setter here must be called before edit.
	 */
	public void setText(String s);
	public void setTextAlignment(int alignCont);
	public void setTextLocked(boolean locked);
	public void setFontFace(String fontFace);
	public void setPointSize(int ptSize);
	public void setExistingText(String s, boolean confirmedMarkers);
	/**
	 * The UI the editor belongs to (the display of the client that opens it); it opens over it.
	 */
	public void setOwner(Object ui);

	//BLOCKING call
	public boolean edit(FISTmodalPool modalPool);

	/**
	 * Only meaningful after edit returns; check it before reading the getters.
	 */
	public boolean userCancelled();

	public String getText();
	public int getTextAlignment();
	public String getFontFace();
	public int getPointSize();

	public String getExistingText();
}
