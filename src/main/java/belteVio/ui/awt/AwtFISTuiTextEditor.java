package belteVio.ui.awt;

import belteVio.FISTmodalPool;
import belteVio.ui.FISTuiTextEditor;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Panel;
import java.awt.TextArea;

/**
 * A modal dialog editing a text: the existing text above (read-only when locked), the text being
 * written, and the alignment, font face and point size.
 */
public class AwtFISTuiTextEditor extends BaseAwtFISTuiDialog implements FISTuiTextEditor {

	private static final String[] ALIGNS={ "Left", "Center", "Right" };
	private static final String[] FACES={ "TimesRoman", "Helvetica", "Courier" };
	private static final String[] SIZES={ "9", "12", "14", "18", "24", "36", "72" };

	private String itsTitle="Edit Text";
	private String itsText="";
	private String itsExisting=null;
	private int itsAlign=0;
	private boolean itsLocked=false;
	private String itsFace="TimesRoman";
	private int itsSize=12;
	private boolean itsCancelled=true;
	private TextArea itsTextArea, itsExistingArea;
	private Choice itsAlignChoice, itsFaceChoice, itsSizeChoice;
	private Component itsOwner;

	public AwtFISTuiTextEditor() {
	}

	public void setTitle(String s) { itsTitle=s; }
	public void setText(String s) { itsText=(s==null) ? "" : s; }
	public void setTextAlignment(int a) { itsAlign=a; }
	public void setTextLocked(boolean locked) { itsLocked=locked; }
	public void setFontFace(String f) { itsFace=f; }
	public void setPointSize(int s) { itsSize=s; }
	/**
	 * Text shown above the new text; it can be changed only when not locked.
	 */
	public void setExistingText(String s, boolean confirmedMarkers) { itsExisting=s; }
	/**
	 * The editor opens centred over the window of ui, an AWT component.
	 */
	public void setOwner(Object ui) { itsOwner=(ui instanceof Component) ? (Component)ui : null; }

	/**
	 * Shows the dialog until OK or Cancel; the pool knows of it while it is open. True on OK.
	 */
	public boolean edit(FISTmodalPool modalPool) {
		if(modalPool!=null)
			modalPool.addModal(this);
		int rc=doModalComp(getFrame(itsOwner));
		if(modalPool!=null)
			modalPool.removeModal(this);
		itsCancelled=(rc==0);
		return !itsCancelled;
	}

	public boolean userCancelled() { return itsCancelled; }
	public String getText() { return itsText; }
	public int getTextAlignment() { return itsAlign; }
	public String getFontFace() { return itsFace; }
	public int getPointSize() { return itsSize; }
	public String getExistingText() { return itsExisting; }

	protected String getTitle() { return itsTitle; }

	protected Component makeContent() {
		Panel p=new Panel(new BorderLayout());
		if(itsExisting!=null) {
			itsExistingArea=new TextArea(itsExisting, 5, 40);
			itsExistingArea.setEditable(!itsLocked);
			p.add("North", itsExistingArea);
		}
		itsTextArea=new TextArea(itsText, 6, 40);
		itsTextArea.setEditable(!itsLocked || itsExisting!=null);
		p.add("Center", itsTextArea);
		Panel row=new Panel();
		row.add(itsAlignChoice=choice(ALIGNS, ALIGNS[Math.max(0, Math.min(2, itsAlign))]));
		row.add(itsFaceChoice=choice(FACES, itsFace));
		row.add(itsSizeChoice=choice(SIZES, ""+itsSize));
		p.add("South", row);
		return p;
	}

	private static Choice choice(String[] items, String sel) {
		Choice c=new Choice();
		for(int i=0; i<items.length; i++)
			c.addItem(items[i]);
		c.select(sel);
		return c;
	}

	protected boolean readContent() {
		itsText=itsTextArea.getText();
		if(itsExistingArea!=null)
			itsExisting=itsExistingArea.getText();
		itsAlign=itsAlignChoice.getSelectedIndex();
		itsFace=itsFaceChoice.getSelectedItem();
		itsSize=Integer.parseInt(itsSizeChoice.getSelectedItem());
		return true;
	}
}
