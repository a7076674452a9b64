package belteVio.ui.awt;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/**
 * An icon shown by buttons: one image, or several of which setIndex picks the one shown.
 * Named icons come from AwtFISTuiUtils.getIcon(String).
 */
public class AwtFISTuiIcon {

	private Image[] itsImages;
	private int itsIndex=0;

	public AwtFISTuiIcon(String name) {
		this(new String[] { name });
	}

	public AwtFISTuiIcon(String[] names) {
		itsImages=new Image[names.length];
		for(int i=0; i<names.length; i++)
			itsImages[i]=AwtFISTuiUtils.getIcon(names[i]);
	}

	public AwtFISTuiIcon(Image image) {
		itsImages=new Image[] { image };
	}

	/**
	 * Picks the image shown; an index out of range keeps the current one.
	 */
	public void setIndex(int i) {
		if(i>=0 && i<itsImages.length)
			itsIndex=i;
	}

	public int getIndex() { return itsIndex; }

	public Image getImage() { return itsImages[itsIndex]; }

	public int getWidth() { return Math.max(getImage().getWidth(null), 0); }

	public int getHeight() { return Math.max(getImage().getHeight(null), 0); }

	public void paint(Graphics g, int x, int y, Component obs) {
		g.drawImage(getImage(), x, y, obs);
	}
}
