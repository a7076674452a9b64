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
          // Keys map shortKeys to keys and values map shortValues to values by index; "I" means
          // Interpolate as a key but Indexed as a value.
          String[] shortKeys =  { "BPC", "CS", "D", "DP", "F", "H", "IM", "I", "W" };
          String[] keys =  { "BitsPerComponent", "ColorSpace", "Decode",
                         "DecodeParms", "Filter", "Height", "ImageMask", "Interpolate", "Width" };
          String[] shortValues =  { "G", "RGB", "CMYK", "I", "AHx", "A85", "LZW", "Fl", "RL", "CCF", "DCT" };
          String[] values =  { "DeviceGray", "DeviceRGB", "DeviceCMYK", "Indexed",
                         "ASCIIHexDecode", "ASCII85Decode", "LZWDecode",
                         "FlateDecode", "RunLengthDecode", "CCITTFaxDecode", "DCTDecode" };
          Hashtable dict = new Hashtable();
          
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
                    for (int i = 0; i < shortKeys.length; ++i) {
                         if (name.equals(shortKeys[i])) {
                              key = keys[i];
                              break;
                         }
                    }
               }
               // Only a bare String value is mapped; an array of filter names is stored unchanged.
               if (o instanceof String) {
                    String name = (String)o;
                    for (int i = 0; i < shortValues.length; ++i) {
                         if (name.equals(shortValues[i])) {
                              o = values[i];
                              break;
                         }
                    }
               }
               reader.put(dict, key, o);
          }
          
          /* Build the inline stream and draw it as a raster. */
          FISTpdfStream s;
          // The mark is still on the stack here and is only removed once EI is found.
          int b = reader.readStreamByte(); /* Skip obligatory space following ID operator */
          
          s = reader.newInlineStream(dict);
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
          boolean found = false;
          
          /* Read forwards until we see EI or EOF. */
          do {
               // Skips any bytes left up to EI. The inner loop rechecks after each E, so "EEI"
               // still matches, and a negative byte (end of stream) stops the search.
               b = reader.readStreamByte();
               while (b == 'E') {
                    b = reader.readStreamByte();
                    if (b == 'I') {
                         found = true;
                         break;
                    }
               }
          } while (b >= 0 && !found);

          // Pops everything through the mark left under the dictionary; if EI was never found, the
          // mark stays.
          if (found) {
               do {
                    Object o = reader.pop();
                    if (o instanceof FISTpdfMark) {
                         break;
                    }
               } while (true);
          }
          
     }
}
