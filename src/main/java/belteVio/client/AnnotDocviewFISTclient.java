package belteVio.client;

import belteVio.FISTposition;
import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTraster;
import belteVio.imaging.FISTrasterTransform;
import belteVio.imaging.FISTrasterTransformWriter;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.FISTannotUtils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A DocviewFISTclient which also passes annotations along
 * if the "to" display is an AnnotateFISTclient.
 */
public class AnnotDocviewFISTclient extends DocviewFISTclient
        implements AnnotateFISTclientDest
{
  /**
   * Filled by the AnnotateFISTclientDest callbacks while loadXformAndAnnotsGetRefFrom runs. It
   * stays null when no annotation was reported.
   */
  private Vector itsLoadAnnotations;
  private Hashtable itsLoadIconPoses;
  /**
   * A value of -1.0 means no icon scale was reported during the last load.
   */
  private double itsLoadIconScale;

  /**
   * A client that is not an AnnotateFISTclient gets the plain display, so annots and iconPoses are
   * dropped for it.
   */
  protected void displayTo(DisplayFISTclient tclient,
                           FISTraster img,
                           FISTrasterTransform toImageXform,
                           Object refFrame,
                           FISTgraphic scaledSmallImg,
                           Vector annots,
                           Hashtable iconPoses)
  {
    if (tclient instanceof AnnotateFISTclient)
      ((AnnotateFISTclient)tclient).display(img, toImageXform, refFrame, scaledSmallImg, annots, iconPoses);
    else
      tclient.display(img, toImageXform, refFrame, scaledSmallImg);
  }

  protected void displayTo(DisplayFISTclient tclient,
                           FISTgraphic graphic,
                           FISTrasterTransform toGraphicXform,
                           Object refFrame,
                           FISTgraphic scaledSmallGraphic,
                           Vector annots,
                           Hashtable iconPoses)
  {
    if (tclient instanceof AnnotateFISTclient)
      ((AnnotateFISTclient)tclient).display(graphic, toGraphicXform, refFrame, scaledSmallGraphic, annots, iconPoses);
    else
      tclient.display(graphic, toGraphicXform, refFrame, scaledSmallGraphic);
  }

  /**
   * Clears the previously loaded annotations, icon positions and icon scale, then loads the
   * transform from the client; an AnnotateFISTclient also reports its annotations back to us.
   */
  protected Object loadXformAndAnnotsGetRefFrom(DisplayFISTclient tclient, FISTrasterTransformWriter xformWriter)
  {
    // These are reset before loading because the annotate client calls addAnnotation and
    // setIconScale during the call below. Without the reset, results from an earlier load would
    // mix into this one.
    itsLoadAnnotations = null;
    itsLoadIconPoses = null;
    itsLoadIconScale = -1.0;
    if (tclient instanceof AnnotateFISTclient)
      return ((AnnotateFISTclient)tclient).loadXformAndAnnotsGetRef(xformWriter, this);
    else
      return tclient.loadXformGetRef(xformWriter);
  }

  /**
   * These getters return null (or -1.0 for the scale) when the last load reported nothing.
   */
  protected Vector getLoadAnnotations() { return itsLoadAnnotations; }
  protected Hashtable getLoadIconPoses() { return itsLoadIconPoses; }
  protected double getLoadIconScale() { return itsLoadIconScale; }

  /**
   * Builds the annotations graphic via FISTannotUtils using our shared fonts.
   */
  protected FISTgraphic makeAnnotsGraphic(Vector annots, double resolution)
  {
    return FISTannotUtils.makeAnnotsGraphic(annots, resolution,
                                            getSharedFonts());
  }


  /**
   * AnnotateFISTclientDest interface method - stores the given annotation into the load-annotations;
   * the given annotation is NOT local-reffed by us.
   */
  public void addAnnotation(FISTannotElem annot)
  {
    addAnnotation(annot, null);
  }
  /**
   * addAnnotation() equivalent, with the icon position of the new element.
   */
  public void addAnnotation(FISTannotElem annot, FISTposition iconPos)
  {
    // The list is created lazily, so it stays null when no annotation is reported.
    if (itsLoadAnnotations == null)
      itsLoadAnnotations = new Vector();
    itsLoadAnnotations.addElement(annot);
    // Icon positions are keyed by the annotation element itself. An annotation added without a
    // position gets no entry.
    if (iconPos != null) {
      if (itsLoadIconPoses == null)
        itsLoadIconPoses = new Hashtable();
      itsLoadIconPoses.put(annot, iconPos);
    }
  }
  /**
   * AnnotateFISTclientDest interface method - we just store this as the load icon scale.
   */
  public void setIconScale(double iconScale) { itsLoadIconScale = iconScale; }


  /**
   * Drops the stored annotation list and icon positions before the base teardown.
   */
  protected void localDestroy()
  {
    // Drop whatever we have stored away
    itsLoadAnnotations = null;
    itsLoadIconPoses = null;
    super.localDestroy();
  }
}
