package belteVio.imaging.font;

//A glyph reference with a position offset and x/y scale factors.

class TruetypeFontReaderGR {
   int glyph;
   int dx = 0;
   int dy = 0;
   /**
    * Both scale factors default to 1.0, so the glyph stays unscaled unless they are set.
    */
   double x_scale = 1.0;
   double y_scale = 1.0;

}
