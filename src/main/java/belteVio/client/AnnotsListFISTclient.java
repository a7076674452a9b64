package belteVio.client;

import belteVio.FISTdimension;
import belteVio.FISTobj;
import belteVio.FISTposition;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.FISTuiList;
import belteVio.ui.FISTuiListController;
import belteVio.ui.FISTuiListItem;
import belteVio.ui.FISTuiRasterAnnotate;

/**
 * FISTclient for the annotations list pane.
 *    - Displays the list of annotations of the reconciled AnnotateFISTclient, in its order
 *    - Clicking an item affects the loaded client:
 *          * selects the corresponding annotation when in annotate mode 1
 *          * centers the client's view on the corresponding annotation
 *    - Reconciling keeps the list's selection in step with the client's current annotation
 */
public class AnnotsListFISTclient extends BaseFISTclient
        implements FISTuiListController
{
  // The list under which the list items are displayed (each list item refers to its annotation element)
  private FISTuiList itsUiList = null;

  // The last reconciled client
  private AnnotateFISTclient itsLoadedAnnotClient = null;
  // The list revision on the client at the last reconcile:
  private int itsLoadedAnnotsListRev;
  // The current annotation element on the client at the last reconcile
  private FISTannotElem itsLoadedAnnotElem;

  /**
   * All the list helpers do nothing while no list is attached.
   */
  protected void clearList()
  {
    if (itsUiList == null)  return;
    itsUiList.removeAllItems();
  }
  protected void addAnnotToList(FISTannotElem the_annot_elem)
  {
    if (itsUiList == null)  return;
    // Each item keeps its annotation as the ref object. itemClicked reads it back, and
    // selectAnnotInList looks items up by it.
    itsUiList.addItem(the_annot_elem.getTitle())
              .setClickable()  // Clickable so that clicks are passed on for nav
              .setSelectable()  // Selectable so that the client's selection shows
              .setRefObj(the_annot_elem);
  }
  protected void selectAnnotInList(FISTannotElem the_annot_elem)
  {
    if (itsUiList == null)  return;
    itsUiList.selectItem(itsUiList.getItem(the_annot_elem));
  }


  protected void monitoredObjRevised(FISTobj last_rev_obj)
  {
    if (last_rev_obj instanceof FISTannotElem) {
      // Title updating on annotation changes is not implemented
    }
  }


  // Publicly-available methods:
  //-----------------------------

  public synchronized void setUiList(FISTuiList the_uiList)
  {
    // Returning early avoids detaching and reattaching the same list.
    if (the_uiList == itsUiList)  return;  // Do nothing if already the given list

    // Detach from any existing list before changing to the new one
    if (itsUiList != null)
      itsUiList.setListController(null);  // Only controller of the list

    itsUiList = the_uiList;  // Store the new list

    if (itsUiList != null)
      itsUiList.setListController(this);  // Only controller of the list
  }

  // Rebuilds the list and its selection where they differ from the given client's annotations
  public synchronized void reconcile(AnnotateFISTclient toFromClient)
  {
    // toFromClient must not be null, since it is dereferenced just below.
    boolean fromClientChanged = (toFromClient != itsLoadedAnnotClient);

    int fromClientListRev = toFromClient.getAnnotsListRev();
    // The list is rebuilt only when the client changed or its annotations list revision changed
    // since the last reconcile.
    if (fromClientChanged || (fromClientListRev != itsLoadedAnnotsListRev)) {
      // Add the given annotations to the list in place of what was previously there
      clearList();
      FISTannotElem [] annots = toFromClient.getAnnotations();
      if (annots != null)
        for (int annot_ndx = 0; annot_ndx < annots.length; annot_ndx++)
          addAnnotToList(annots[annot_ndx]);
      itsLoadedAnnotsListRev = fromClientListRev;
      fromClientChanged = true;  // A rebuilt list always needs its selection set again
    }

    // Reselection is skipped when neither the list nor the client's current element changed.
    FISTannotElem fromClientCurElem = toFromClient.getAnnotateElem();
    if (fromClientChanged || (fromClientCurElem != itsLoadedAnnotElem)) {
      selectAnnotInList(fromClientCurElem);
      itsLoadedAnnotElem = fromClientCurElem;  // Remember the loaded element, even if it's not yet in the list
    }

    // The client is stored last, so the comparisons above are made against the previous client.
    itsLoadedAnnotClient = toFromClient;  // Keep track of last loaded client
  }


  // Interface FISTuiListController methods:
  //-----------------------------------------

  // FISTuiListController interface:
  public synchronized void languageChanged(FISTuiList the_list) { }  // Do nothing - nothing to update based on language change
  public synchronized void itemClicked(FISTuiList the_list, FISTuiListItem the_item)
  {
    // Clicks from any other list are ignored.
    if (the_list == itsUiList) {  // Act upon any click on the annotations list item
      FISTannotElem clicked_annot_elem = null;
      if (the_item != null)  // Get the annotation element corresponding to the clicked item
        clicked_annot_elem = (FISTannotElem)the_item.getRefObj();

      if (itsLoadedAnnotClient != null) {
        // Select the clicked annotation in the loaded client when in select mode
        if (itsLoadedAnnotClient.getAnnotateMode() == FISTuiRasterAnnotate.ANNOTATEMODE_SELECT)
          itsLoadedAnnotClient.setAnnotateElem(clicked_annot_elem);
        // Center the client's view on the annotation
        boolean is_icon_pos = false;
        // An icon position takes priority over the element's own position. It is used as is, with
        // no centering and no DPI rescaling.
        FISTposition annot_pos = itsLoadedAnnotClient.getIconPos(clicked_annot_elem);
        if (annot_pos != null) {
          is_icon_pos = true;
          // No centering on the icon position while the client has an icons screen group
          if (itsLoadedAnnotClient.getIconsScreenGroup() != null)
            annot_pos = null;
        }
        else if (clicked_annot_elem != null)  // A click on no item centers on nothing
          annot_pos = clicked_annot_elem.getPos();
        if (annot_pos != null) {
          int annot_x = annot_pos.getX();
          int annot_y = annot_pos.getY();
          if (!is_icon_pos) {  // adjust to the center of the element
            FISTdimension annot_dim = clicked_annot_elem.getDim();
            if (annot_dim != null) {
              // For example, position (100, 40) with dimension 50x20 centers at (125, 50).
              annot_x += (annot_dim.getWidth()/2);
              annot_y += (annot_dim.getHeight()/2);
            } else {  // No dimension - check if a 2nd position describes another corner of a box
              FISTposition annot_pos2end = clicked_annot_elem.get2ndPos();
              if (annot_pos2end != null) {
                // For example, (100, 40) and (200, 80) give (150, 60). The division truncates.
                annot_x = (annot_x + annot_pos2end.getX()) / 2;  // Use the midpoint of the two positions as "center"
                annot_y = (annot_y + annot_pos2end.getY()) / 2;
              } else {  // else no 2nd position - check if there is a list of poly points describing the annot
                int num_polys = clicked_annot_elem.getNumPolys();
                if (num_polys > 0) {
                  // Poly points are offsets from the element position, stored as flat x,y pairs.
                  // Because the maxima start at 0, negative offsets never pull the center back.
                  int max_poly_x = 0, max_poly_y = 0;
                  for (int poly_ndx = 0; poly_ndx < num_polys; poly_ndx++) {  // Scan for the max X and max Y
                    int [] poly_points = clicked_annot_elem.getPolyPoints(poly_ndx);
                    if (poly_points != null)
                      for (int point_ndx = 0; point_ndx < poly_points.length; point_ndx += 2) {
                        if (poly_points[point_ndx] > max_poly_x)
                          max_poly_x = poly_points[point_ndx];
                        if (poly_points[point_ndx + 1] > max_poly_y)
                          max_poly_y = poly_points[point_ndx + 1];
                      }
                  }
                  // The +1 rounds half-extents up. For example, a max x of 9 adds 5.
                  annot_x += ((max_poly_x + 1) / 2);  // ...to the center of the maximum extents
                  annot_y += ((max_poly_y + 1) / 2);
                }
              }
            }
            // Rescale if the element has a ref DPI and the image has a different DPI
            double ref_dpi = clicked_annot_elem.getRefDPI();
            // A ref DPI of 0 or less means the coordinates are taken as already in image DPI.
            if (ref_dpi > 0) {
              double cur_dpi = itsLoadedAnnotClient.getImageDPI();
              if ( (cur_dpi > 0) && (ref_dpi != cur_dpi) ) {  // Needs rescaling by the ratio of current to ref DPIs
                // For example, ref 200 DPI on a 300 DPI image gives 1.5, so (150, 60) becomes
                // (225, 90). The int cast truncates toward zero.
                double scale_factor = (cur_dpi / ref_dpi);
                annot_x = (int)(annot_x * scale_factor);
                annot_y = (int)(annot_y * scale_factor);
              }
            }
          }
          itsLoadedAnnotClient.centerImagePoint(annot_x, annot_y);
        }
      }
    }
  }
  // Implementation of the remaining methods follows.
  // - see the associated FISTuiListController interface methods for explanation of these.
  public synchronized void itemSelected(FISTuiList the_list, FISTuiListItem the_item) { }
  public synchronized void itemCollapsedOrExpanded(FISTuiList the_list, FISTuiListItem the_item) { }
  public synchronized Object getItemReclaim(FISTuiList the_list, FISTuiListItem the_item) { return the_item.getRefObj(); }
  public synchronized void itemsChanged(FISTuiList the_list, int the_change_type, FISTuiListItem [] the_item_array) { }
  public synchronized int generateItemImage(FISTuiList the_list, FISTuiListItem the_item, int image_width, int image_height, int image_ndx)  { return -1; }
  public void cancelImageGeneration(FISTuiList the_list, FISTuiListItem the_item) { }
  public void itemImageRect(FISTuiList the_list, FISTuiListItem the_item, int image_x, int image_y, int image_width, int image_height, int mouse_x, int mouse_y, boolean add_rect) { }
  public synchronized void itemNotesClicked(FISTuiList the_list, FISTuiListItem the_item) { }
  public synchronized void itemWarningErrorClicked(FISTuiList the_list, FISTuiListItem the_item) { }
  public synchronized void itemBookmarkClicked(FISTuiList the_list, FISTuiListItem the_item) { }
  public synchronized void itemDoubleClicked(FISTuiList the_list, FISTuiListItem the_item) { }
  public boolean canReorder(FISTuiList the_list, FISTuiListItem the_src_item, FISTuiListItem the_dest_parent_item, FISTuiListItem the_dest_sibling_item)
  {
    // Reordering is always refused. The list order is rebuilt from the client's annotations on
    // every reconcile.
    return false;
  }
  public void reorder(FISTuiList the_list, FISTuiListItem the_src_item, FISTuiListItem the_dest_parent_item, FISTuiListItem the_dest_sibling_item, boolean the_move_not_copy)
  {
  }
  public void rightClick(FISTuiList the_list, FISTuiListItem the_header, FISTuiListItem the_item, FISTuiListItem the_parent_item)
  {
  }
  public void menuChoice(FISTuiList the_list, String [] the_old_menu, int the_menu_choice_ndx)
  {
  }

  public void focusToExternal(FISTuiList the_list, int the_external_focus)  // Do nothing
  {
  }


  protected void localDestroy()
  {
    // The list is emptied and detached before dropping it, so it holds no annotation refs and
    // makes no callbacks afterwards.
    if (itsUiList != null) {
      itsUiList.removeAllItems();  // Remove ALL the items
      itsUiList.setListController(null);  // Only controller of our list
      itsUiList = null;
    }
    itsLoadedAnnotClient = null;
    itsLoadedAnnotElem = null;

    super.localDestroy();
  }
}
