package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Saves the graphics state (PDF q), both in the parser's model and in every category of
 * destination state.
 */
public class q_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging converter,
            FISTgraphicDest dest)
        {
            // The parser model is pushed even with no destination, so a matching Q stays balanced.
            parser.pushModel();
            if (dest != null)
            {
                dest.saveTransform(-1);
                dest.saveClip(-1);
                dest.savePos(-1);
                dest.saveComposite(-1);
                dest.savePen(-1);
                dest.saveLine(-1);
                dest.saveBrush(-1);
                dest.saveFont(-1);
                dest.saveText(-1);
                dest.saveRaster(-1);
            }
        }
}
