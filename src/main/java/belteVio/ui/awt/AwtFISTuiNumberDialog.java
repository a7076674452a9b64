/*
 * Asks for one whole number in a modal dialog: makeContent builds a text field filled with the
 * current number, and readContent parses it back, keeping the old value when parsing fails.
 */
package belteVio.ui.awt;

import java.awt.Component;
import java.awt.TextField;

/**
 * A modal dialog asking for a whole number.
 */
public class AwtFISTuiNumberDialog extends BaseAwtFISTuiDialog {

	private int itsNumber=0;
	private TextField itsField;

	public AwtFISTuiNumberDialog() {
	}

	public void setNumber(int n) { itsNumber=n; }

	public int getNumber() { return itsNumber; }

	protected String getTitle() { return "Enter a Number"; }

	protected Component makeContent() {
		itsField=new TextField(""+itsNumber, 8);
		return itsField;
	}

	protected boolean readContent() {
		try {
			// Text such as "12a", or a value beyond the int range, throws here and leaves
			// itsNumber unchanged.
			itsNumber=Integer.parseInt(itsField.getText().trim());
			return true;
		} catch(NumberFormatException e) {
			return false;
		}
	}
}
