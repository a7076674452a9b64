package belteVio.imaging;

import belteVio.FISTindexer;

import java.util.Vector;

/**
 * Reports the text of a graphic to a FISTindexer in reading order: it
 * replays the graphic, gathers the text runs by their baselines into lines
 * (top to bottom as the text stands, whatever way the page is turned),
 * orders each line along its baseline, and reports its words
 * and the breaks between them, then a new line. A gap wider than 0.15 of
 * the text size between two runs counts as a space. Char indexes count the
 * chars of the text calls in the order drawn; an added space has index -1.
 */
public class StdFISTgraphicIndexer extends BaseFISTimaging {

	private boolean itsCharIndexes;
	private boolean itsBreaks;

	/**
	 * With charIndexes, words come through indexWord(String, int[]), else
	 * through indexWord(String, int) with the index of their first char; with
	 * breaks, the spaces between words come through indexBreak.
	 */
	public StdFISTgraphicIndexer (boolean charIndexes, boolean breaks) {
		itsCharIndexes = charIndexes;
		itsBreaks = breaks;
	}

	public void index (FISTgraphic g, FISTindexer cb) {
		final Vector runs = new Vector(); // Object[] {text, double[] {x, y, size, advance, first char}}
		StdFISTgraphicZoomDest d = new StdFISTgraphicZoomDest(null, false, 1) {
			private int itsChars = 0;
			protected void textRun (String text, double x, double y, double size, double advance) {
				// x along the run's baseline, y down across it, so text on a turned page reads in order
				double m[] = getDeviceTransform(), k = Math.sqrt(m[0] * m[0] + m[1] * m[1]);
				runs.addElement(new Object[] {text, new double[] {(x * m[0] + y * m[1]) / k, (y * m[0] - x * m[1]) / k, size, advance, itsChars}});
				itsChars += text.length();
			}
		};
		g.getGraphic(d);
		d.destroy();

		cb.indexStartLines();
		sort(runs, 1);
		while (runs.size() > 0) {
			// the runs on the first one's baseline, left to right
			Vector line = new Vector();
			double first[] = (double[]) ((Object[]) runs.elementAt(0))[1];
			for (int i = 0; i < runs.size(); ) {
				double r[] = (double[]) ((Object[]) runs.elementAt(i))[1];
				if (Math.abs(r[1] - first[1]) <= first[2] / 2) {
					line.addElement(runs.elementAt(i));
					runs.removeElementAt(i);
				}
				else {
					i++;
				}
			}
			sort(line, 0);
			indexLine(line, cb);
			cb.indexNewLine();
		}
	}

	/** Sorts the runs by x (0) or y (1), keeping the order of equal ones. */
	private static void sort (Vector runs, int key) {
		for (int i = 1; i < runs.size(); i++) {
			Object o = runs.elementAt(i);
			double v = ((double[]) ((Object[]) o)[1])[key];
			int j = i;
			while (j > 0 && ((double[]) ((Object[]) runs.elementAt(j - 1))[1])[key] > v) {
				j--;
			}
			runs.removeElementAt(i);
			runs.insertElementAt(o, j);
		}
	}

	private void indexLine (Vector line, FISTindexer cb) {
		StringBuffer chars = new StringBuffer();
		Vector idx = new Vector();
		double end = 0;
		for (int i = 0; i < line.size(); i++) {
			String text = (String) ((Object[]) line.elementAt(i))[0];
			double r[] = (double[]) ((Object[]) line.elementAt(i))[1];
			if (i > 0 && r[0] - end > r[2] * 0.15 && chars.charAt(chars.length() - 1) > ' ' && text.charAt(0) > ' ') {
				chars.append(' ');
				idx.addElement(new Integer(-1));
			}
			for (int c = 0; c < text.length(); c++) {
				chars.append(text.charAt(c));
				idx.addElement(new Integer((int) r[4] + c));
			}
			end = r[0] + r[3];
		}
		for (int s = 0; s < chars.length(); ) {
			boolean space = chars.charAt(s) <= ' ';
			int e = s;
			while (e < chars.length() && (chars.charAt(e) <= ' ') == space) {
				e++;
			}
			String str = chars.toString().substring(s, e);
			int ci[] = new int[e - s];
			for (int i = s; i < e; i++) {
				ci[i - s] = ((Integer) idx.elementAt(i)).intValue();
			}
			if (space) {
				if (itsBreaks) {
					cb.indexBreak(str, ci);
				}
			}
			else if (itsCharIndexes) {
				cb.indexWord(str, ci);
			}
			else {
				cb.indexWord(str, ci[0]);
			}
			s = e;
		}
	}
}
