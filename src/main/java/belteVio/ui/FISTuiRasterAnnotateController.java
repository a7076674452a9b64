package belteVio.ui;

public interface FISTuiRasterAnnotateController {
	
	//called when the user has drawn a new shape
	public void annotatePoint(FISTuiRasterAnnotate displayCtrl, int x, int y);
	/**
	 * Reports the line from x,y to x2,y2, the same endpoints setAnnotateSelectionLine takes.
	 */
	public void annotateLine(FISTuiRasterAnnotate displayCtrl, int x, int y, int x2, int y2);
	/**
	 * l,t,r,b bound the shape, matching the order setAnnotateSelectionRect uses.
	 */
	public void annotateRect(FISTuiRasterAnnotate displayCtrl, int l, int t, int r, int b);
	public void annotateOval(FISTuiRasterAnnotate displayCtrl, int l, int t, int r, int b);
	public void annotateX(FISTuiRasterAnnotate displayCtrl, int l, int t, int r, int b);
	/**
	 * One callback carries the whole polygon, whether freeform or built point by point.
	 */
	public void annotatePoly(FISTuiRasterAnnotate displayCtrl, int[] pts);
	public void annotateCloud(FISTuiRasterAnnotate displayCtrl, int l, int t, int r, int b);
	
	//true if we recognise the item & select it: will be sent drags
	public boolean annotateSelectMouseClick(FISTuiRasterAnnotate displayCtrl, int zoomedx, int zoomedy, int clicks, boolean itemClicked);
	
	//sent for every drag after annotateSelectMouseClick
	public void annotateSelectMouseDrag(FISTuiRasterAnnotate displayCtrl, int dragx, int dragy);
	
	//sent at end of drag
	public void annotateSelectMouseUp(FISTuiRasterAnnotate displayCtrl);
	
	//select the object at x,y if any: returns true if something was selected
	public boolean annotateSelect(FISTuiRasterAnnotate displayCtrl, int x, int y);
	
	/**
	 * Acts on the item already chosen through annotateSelectMouseClick or annotateSelect.
	 */
	public void annotateSelectDoubleClick(FISTuiRasterAnnotate displayCtrl);
	
	//dragx/y: > 0 moved down/right
	public void annotateSelectMove(FISTuiRasterAnnotate displayCtrl, int dragx, int dragy, int undox, int undoy);
	
	/**
	 * Drag signs are the same as in annotateSelectMove. handle identifies which grip of the
	 * selection is being dragged.
	 */
	public void annotateSelectResize(FISTuiRasterAnnotate displayCtrl, int dragx, int dragy, int undox, int undoy, int handle);
	
	/**
	 * Same parameters as annotateSelectResize, but the shape's outline changes rather than its
	 * bounds.
	 */
	public void annotateSelectReshape(FISTuiRasterAnnotate displayCtrl, int dragx, int dragy, int undox, int undoy, int handle);
	
	//user asked to delete the selection
	public void annotateSelectDelete(FISTuiRasterAnnotate displayCtrl);
}
