/*
 * Pops a marked-content tag name and prints it to standard output; nothing is drawn.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class MPop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          String name = reader.popName();
          System.out.println("MP " + name);
     }
}
