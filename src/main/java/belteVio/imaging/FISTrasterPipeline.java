package belteVio.imaging;

import java.util.Vector;

/**
 * Runs a raster through raster ops in the order they were added.
 */
public class FISTrasterPipeline extends BaseFISTimaging {

	private Vector itsOps = new Vector();

	public FISTrasterPipeline() {
		super();
	}

	/** Adds op, holding a reference to it. */
	public void add(FISTrasterOp op) {
		ref(op);
		itsOps.addElement(op);
	}

	/**
	 * Runs src through the ops, each into a new standard raster, then writes the result into dst
	 * with result pixel (u, v) at dst (u + dx, v + dy), clipped to dst, converting the format.
	 */
	public void apply(FISTraster src, FISTraster dst, int dx, int dy) {
		FISTraster cur = src;
		for (int k = 0; k < itsOps.size(); k++) {
			FISTrasterOp op = (FISTrasterOp) itsOps.elementAt(k);
			int srcType = FISTrasterUtils.getType(cur);
			int types = op.getOpDestTypes(srcType);
			int opType = srcType;
			// the widest type offered, so the result keeps the source's values
			for (int t = FISTrasterOp.TYPE_INT; t <= FISTrasterOp.TYPE_BIT; t <<= 1) {
				if ((types & t) != 0) {
					opType = t;
					break;
				}
			}
			int w = cur.getWidth();
			int h = cur.getHeight();
			int format = op.getOpFormat(cur.getFormat());
			BaseStdFISTraster next = FISTrasterUtils.newRaster(opType, format, op.getOpWidth(w, h),
					op.getOpHeight(w, h));
			FISTrasterOpDest opDest = op.makeOpDest(opType, srcType, (FISTrasterDest) next, format,
					new int[] { cur.getFormat(), w, h });
			FISTrasterUtils.pushPixels(cur, 0, 0, w, h, opDest, 0, 0);
			if (cur != src) {
				cur.destroy();
			}
			cur = next;
		}
		FISTrasterUtils.copyRaster(cur, dst, dx, dy);
		if (cur != src) {
			cur.destroy();
		}
	}

	protected void localDestroy() {
		itsOps = new Vector();
		super.localDestroy();
	}
}
