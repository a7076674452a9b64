/*
 * Asks for a colour in a modal dialog: makeContent shows three labelled fields filled from the
 * stored 0xRRGGBB value, and readContent parses them back into one packed int.
 */
package belteVio.ui.awt;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * A modal dialog asking for a colour as red, green and blue values 0 to 255.
 */
public class AwtFISTuiRGBcolorDialog extends BaseAwtFISTuiDialog {

	private int itsRGB=0;
	private TextField[] itsFields=new TextField[3];

	public AwtFISTuiRGBcolorDialog() {
	}

	/**
	 * rgb is 0xRRGGBB; a higher byte is dropped.
	 */
	public void setRGBcolor(int rgb) { itsRGB=rgb&0xffffff; }

	public int getRGBcolor() { return itsRGB; }

	protected String getTitle() { return "Enter Custom RGB"; }

	protected Component makeContent() {
		Panel p=new Panel(new GridLayout(3, 2, 4, 4));
		String[] names={ "Red", "Green", "Blue" };
		for(int i=0; i<3; i++) {
			// Shifts of 16, 8 and 0 pick the red, green and blue bytes; e.g. 0x12AB34 fills the
			// fields with 18, 171 and 52.
			itsFields[i]=new TextField(""+((itsRGB>>(16-8*i))&0xff), 4);
			p.add(new Label(names[i]));
			p.add(itsFields[i]);
		}
		return p;
	}

	protected boolean readContent() {
		int rgb=0;
		for(int i=0; i<3; i++) {
			int v;
			try {
				v=Integer.parseInt(itsFields[i].getText().trim());
			} catch(NumberFormatException e) {
				return false;
			}
			if(v<0 || v>255)
				return false;
			// Each value pushes the earlier ones up a byte, so red ends highest: 18, 171, 52 gives
			// 0x12AB34.
			rgb=(rgb<<8)|v;
		}
		// Stored only after all three fields parse and lie in 0 to 255; any failure keeps the old
		// colour.
		itsRGB=rgb;
		return true;
	}
}
