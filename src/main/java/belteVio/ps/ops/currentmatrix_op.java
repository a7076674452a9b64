/*
 * Fills a matrix operand with the current transformation from the imaging model and pushes the
 * same matrix back.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsArray;
import belteVio.ps.FISTpsImaging;
import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Current matrix.
 *
 */
public class currentmatrix_op
    implements FISTpsOp {

    public currentmatrix_op() {
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Get cm.
        //
        FISTpsArray m = in.popArray();
        //
        // Get the ctm.
        //
        double[] ctm = null;
        FISTpsImaging model = in.getModel();
        if (model != null) {
            ctm = model.getCTM();
        }
        //
        // If we didn't have one, use a default.
        //
        if (ctm == null) {
            // With no model, or no matrix from it, the identity is used.
            ctm = new double[] {
                    1.0, 0.0, 0.0,
                    0.0, 1.0, 0.0,
                    0.0, 0.0, 1.0
                };
        }
        // The model's matrix is nine values in rows of three; the first two of each row give the
        // six entries, so indices 2, 5 and 8 are skipped.
        m.set(0, new Double(ctm[0]));
        m.set(1, new Double(ctm[1]));
        m.set(2, new Double(ctm[3]));
        m.set(3, new Double(ctm[4]));
        m.set(4, new Double(ctm[6]));
        m.set(5, new Double(ctm[7]));
        in.push(m);
    }

}
