package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.ps.PdfReader;

import java.util.Hashtable;

public class IDop extends BaseOp {
     /* Reads inline image data up to the EI operator.
        If we see abbreviated Keys then we map them to the proper Dictionary keys
        If we see abbreviated Colorspace or Filter names, then we map them.
     */
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          // Keys map k1 to k2 and values map v1 to v2 by index; "I" means Interpolate as a key but
          // Indexed as a value.
          String[] k1 =  { "BPC", "CS", "D", "DP", "F", "H", "IM", "I", "W" };
          String[] k2 =  { "BitsPerComponent", "ColorSpace", "Decode",
                         "DecodeParms", "Filter", "Height", "ImageMask", "Interpolate", "Width" };
          String[] v1 =  { "G", "RGB", "CMYK", "I", "AHx", "A85", "LZW", "Fl", "RL", "CCF", "DCT" };
          String[] v2 =  { "DeviceGray", "DeviceRGB", "DeviceCMYK", "Indexed",
                         "ASCIIHexDecode", "ASCII85Decode", "LZWDecode",
                         "FlateDecode", "RunLengthDecode", "CCITTFaxDecode", "DCTDecode" };
          Hashtable v = new Hashtable();
          
          /* Build dictionary */
          while (!(reader.peek(0) instanceof FISTpdfMark)) {
               // The value sits above its key on the stack, so it is popped first.
               Object o = reader.pop();
               // With an odd count the dangling value is dropped and the mark stays on the stack.
               if (reader.peek(0) instanceof FISTpdfMark) {
                    break;
               }
               Object key = reader.pop();
               if (key instanceof String) {
                    String name = (String)key;
                    for (int i = 0; i < k1.length; ++i) {
                         if (name.equals(k1[i])) {
                              key = k2[i];
                              break;
                         }
                    }
               }
               // Only a bare String value is mapped; an array of filter names is stored unchanged.
               if (o instanceof String) {
                    String name = (String)o;
                    for (int i = 0; i < v1.length; ++i) {
                         if (name.equals(v1[i])) {
                              o = v2[i];
                              break;
                         }
                    }
               }
               reader.put(v, key, o);
          }
          
          /* Build the inline stream and draw it as a raster. */
          FISTpdfStream s;
          // The mark is still on the stack here and is only removed once EI is found.
          int b = reader.readStreamByte(); /* Skip obligatory space following ID operator */
          
          s = reader.newInlineStream(v);
          FISTpdfImage image = new FISTpdfImage(s, reader);
          FISTraster raster = image.makeRaster(reader);
          if (dest != null) {
               if (raster != null) {
                    dest.moveTo(0.0, 1.0);
                    int saved = 0;
                    // A mask is drawn with the brush under a changed composite mode; saved ensures
                    // the restore runs only after a matching save.
                    if (image.getImageMask()) {
                         dest.saveComposite(FISTgraphicDest.STORAGE_PUSH_STACK);
                         dest.compositeMode(FISTgraphicDest.MODE_MULTIPLY);
                         dest.saveRaster(FISTgraphicDest.STORAGE_PUSH_STACK);
                         dest.brushRaster(true);
                         saved = 1;
                    }
                    dest.strokeRaster(raster, FISTgraphicDest.UNITS_USER, 1.0, 1.0);
                    if (saved != 0) {
                         dest.loadRaster(FISTgraphicDest.STORAGE_POP_STACK);
                         dest.loadComposite(FISTgraphicDest.STORAGE_POP_STACK);
                    }
               } else {
                    System.out.println("ID NO RAS");
               }
          }
          boolean oFound = false;
          
          /* Read forwards until we see EI or EOF. */
          do {
               // Skips any bytes left up to EI. The inner loop rechecks after each E, so "EEI"
               // still matches, and a negative byte (end of stream) stops the search.
               b = reader.readStreamByte();
               while (b == 'E') {
                    b = reader.readStreamByte();
                    if (b == 'I') {
                         oFound = true;
                         break;
                    }
               }
          } while (b >= 0 && !oFound);

          // Pops everything through the mark left under the dictionary; if EI was never found, the
          // mark stays.
          if (oFound) {
               do {
                    Object o = reader.pop();
                    if (o instanceof FISTpdfMark) {
                         break;
                    }
               } while (true);
          }
          
     }
}
