/*
 * Selects a font and size. It looks the name up in the page's Font resources and wraps a raw
 * dictionary into a font object on first use, caching it back. It then makes the font current for
 * text and, when a font is available, on the destination.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTfont;
import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Tf_op extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double size = reader.popDouble();
          // The size is stored before the lookup, so it takes effect even when the font name is
          // not found.
          imaging.setTfs(size);
          String font = reader.popName();
          Object fontDict = reader.getPageSubResource("Font", font);
          if (fontDict != null) {
               FISTpdfFont f;
               if (fontDict instanceof FISTpdfFont) {
                    f = (FISTpdfFont)fontDict;
               } else {
                    /* Deref the Font Dict into a FISTpdfFont on first use */
                    f = new FISTpdfFont(fontDict, reader);
                    // Replacing the resource entry makes later lookups of the same name take the
                    // instanceof branch and reuse this object.
                    reader.replacePageSubResource("Font", font, f);
                    reader.registerPdfFont(f);
               }
               // the font showText draws with
               imaging.setPdfFont(f, reader);
               if (dest != null) {
                    FISTfont fnt = f.getFont();
                    if (fnt != null) {
                         dest.setFont(fnt);
                         dest.fontSize(FISTgraphicDest.UNITS_USER, size);        /* Update Fontsize */
                         dest.textEncoding(fnt.getEncoding());   /* Update encoding */
                    }
               }
          } else {
               System.out.println("UNIMPL Tf " + font);
          }
     }
}
