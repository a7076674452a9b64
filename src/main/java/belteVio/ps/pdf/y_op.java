package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

//curve whose second control point is the end point: operands x1 y1 x3 y3
public class y_op extends BaseOp {
	protected void perform(PdfReader rdr, FISTpdfImaging imaging, FISTgraphicDest dest) {
		// Operands were pushed as x1 y1 x3 y3, so they come off the stack last-first.
		double y3 = rdr.popDouble();
		double x3 = rdr.popDouble();
		double y1 = rdr.popDouble();
		double x1 = rdr.popDouble();

		if (dest != null) {
			if (imaging.getPathAddPending())
				dest.pathDownAdd();
			else
				dest.pathDown();

			// The end point is passed twice because it also serves as the second control point.
			dest.bezierTo(x1,y1,x3,y3,x3,y3);
		}
		// Cleared even when dest is null, so a pending add never carries over to the next
		// operator.
		imaging.setPathAddPending(false);
	}
}
