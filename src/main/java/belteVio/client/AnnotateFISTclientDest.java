package belteVio.client;

import belteVio.FISTposition;
import belteVio.imaging.annot.FISTannotElem;

/**
 * Interface of the destination that gathers annotations, icon positions,
 * and the icon scale when an AnnotateFISTclient loads its transform and annotations.
 */
public interface AnnotateFISTclientDest
{
  /**
   * Called for each loaded annotation.
   * The given annotation is NOT local-reffed here.
   */
  public void addAnnotation(FISTannotElem annot);
  /**
   * Like addAnnotation(), adds the given annotation together with its icon position.
   * The given annotation is NOT local-reffed here.
   */
  public void addAnnotation(FISTannotElem annot, FISTposition iconPos);
  /**
   * Sets the scale at which the icons which correspond to the annotations are displayed.
   * @param icon_scale  the icon scale
   */
  public void setIconScale(double icon_scale);

}
