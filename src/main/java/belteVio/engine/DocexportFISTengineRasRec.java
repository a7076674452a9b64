/*
 * Package-private record that groups one raster rectangle (x, y, width, height) with its viewable
 * spec, view and annotation flags, and an annotation graphic with its zoom and transform.
 */
package belteVio.engine;

import belteVio.doc.spec.FISTdocViewableSpec;
import belteVio.imaging.FISTgraphic;
import belteVio.imaging.StdFISTgraphicZoom;
import belteVio.imaging.StdFISTrasterTransform;

class DocexportFISTengineRasRec
{
    int ras_x;
    int ras_y;
    int ras_w;
    int ras_h;

    FISTdocViewableSpec spec;

    boolean use_views;
    boolean burn_annots;

    FISTgraphic annots_gr;
    StdFISTgraphicZoom gr_zoom;

    StdFISTrasterTransform gr_xform;
}
