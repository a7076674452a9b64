/*
 * Collects the source's JPEG bytes up to and including the first FF D9 pair and decodes them
 * through ImageIO on the first readByte call. It then serves the decoded samples row by row. Gray
 * images give one sample per pixel, read from raster band 0; other images give the R, G and B
 * bytes from getRGB.
 */
package belteVio.ps;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * DCTDecode: the JPEG data (up to its EOI marker) decoded through javax.imageio; the samples
 * come out as 1 byte a pixel for gray images, 3 (RGB) for the others.
 */
public class DCTDecodeFISTpsFilter extends BaseFISTpsFilter {

	private byte[]	itsPixels	= null;
	private int		itsPos		= 0;

	private void decode() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int c, last = -1;
		while ((c = readC()) >= 0) {
			out.write(c);
			if (last == 0xFF && c == 0xD9)
				break;
			last = c;
		}
		// The empty array is set before decoding, so a null or failing decode leaves readByte
		// returning -1 instead of decoding again.
		itsPixels = new byte[0];
		try {
			BufferedImage im = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
			if (im == null)
				return;
			int w = im.getWidth(), h = im.getHeight();
			boolean gray = im.getColorModel().getNumComponents() == 1;
			itsPixels = new byte[w * h * (gray ? 1 : 3)];
			int p = 0;
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					int rgb = im.getRGB(x, y);
					if (gray)
						itsPixels[p++] = (byte)im.getRaster().getSample(x, y, 0);
					else {
						itsPixels[p++] = (byte)(rgb >> 16);
						itsPixels[p++] = (byte)(rgb >> 8);
						itsPixels[p++] = (byte)rgb;
					}
				}
		}
		catch (Exception e) {
			setIoError();
		}
	}

	public int readByte() {
		if (itsPixels == null)
			decode();
		return (itsPos < itsPixels.length ? itsPixels[itsPos++] & 0xFF : -1);
	}
}
