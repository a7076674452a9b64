package belteVio.ui.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

/**
 * Static helpers shared by the AWT widgets: icons drawn in code and the tree lock.
 */
public class AwtFISTuiUtils {

	// named icons made so far, so one name always gives the same image
	private static Hashtable theNamedIcons=new Hashtable();

	/**
	 * A w by h icon: a box filled with fill, inset by inset pixels, with a one pixel border when
	 * border is not null; the rest is transparent.
	 */
	public static Image getIcon(int w, int h, int inset, Color fill, Color border) {
		BufferedImage img=new BufferedImage(Math.max(w,1), Math.max(h,1), BufferedImage.TYPE_INT_ARGB);
		Graphics g=img.getGraphics();
		int bw=w-2*inset, bh=h-2*inset;
		if(bw>0 && bh>0) {
			if(fill!=null) {
				g.setColor(fill);
				g.fillRect(inset, inset, bw, bh);
			}
			if(border!=null) {
				g.setColor(border);
				g.drawRect(inset, inset, bw-1, bh-1);
			}
		}
		g.dispose();
		return img;
	}

	/**
	 * The icon of the given name. No icon art exists, so each name gives a blank 16x16
	 * placeholder drawn in code (a light box with a grey border).
	 */
	public static synchronized Image getIcon(String name) {
		Image img=(Image)theNamedIcons.get(name);
		if(img==null) {
			img=getIcon(16, 16, 1, new Color(0xe8e8e8), Color.gray);
			theNamedIcons.put(name, img);
		}
		return img;
	}

	/**
	 * The lock to hold while laying out comp's children.
	 */
	public static Object getTreeLock(Component comp) {
		return comp.getTreeLock();
	}
}
