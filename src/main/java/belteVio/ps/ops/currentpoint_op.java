/*
 * Pushes the current point's x and then its y from the imaging model; with no model it pushes the
 * origin, 0.0 and 0.0.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsImaging;
import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Current point.
 *
 */
public class currentpoint_op
    implements FISTpsOp {

    public currentpoint_op() {
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        double x = 0.0;
        double y = 0.0;
        FISTpsImaging model = in.getModel();
        if (model != null) {
            x = model.getCurrentPointX();
            y = model.getCurrentPointY();
        }
        in.push(x);
        in.push(y);
    }

}
