/*
 * Answers font-name queries by asking the local GraphicsEnvironment for its font family names anew
 * on each call.
 */
package belteVio.imaging.awt;

import belteVio.imaging.SystemFISTfonts;

import java.awt.GraphicsEnvironment;

/**
 * System fonts as java.awt lists them.
 */
public class Java2AwtSystemFISTfonts implements SystemFISTfonts {

	public Java2AwtSystemFISTfonts () {
	}

	public String[] getFontNames () {
		String[] it = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		// Callers never get null: a null list becomes an empty array.
		return (it != null) ? it : new String[0];
	}
}
