/*
 * Keeps a history of zoom percentages for the displayed image and steps back to the previous one.
 * displayRevised pushes the current zoom after each display change and enables the tool only when
 * two or more entries exist. perform drops the newest entry and sets the zoom to the entry below
 * it. If that zoom is then reported back through displayRevised, it equals the top entry and is
 * not pushed again.
 */
package belteVio.client.tools;

import belteVio.client.DisplayFISTclient;
import belteVio.imaging.FISTrasterTransform;
import belteVio.imaging.FISTrasterTransformWriter;

public class ZoomBackFISTclientTool extends BaseDisplayFISTclientTool {

	private double[] itsZoomBuffer=new double[100];
	private int itsZoomIndex=0;
	private Object itsZoomImage=null;

	public ZoomBackFISTclientTool(DisplayFISTclient parent) {
		super(parent, true);
	}





	protected void perform(DisplayFISTclient parent) {

		FISTrasterTransformWriter w=parent.getTransformWriter();
		if(w!=null) {
			// Two entries are needed: the current zoom at index-1 and an earlier zoom at index-2
			// to return to.
			if(itsZoomIndex>1) {
				itsZoomIndex--;
   		    	w.setZoom(itsZoomBuffer[itsZoomIndex-1]);
			}
		}
	}





	
	
	protected void displayRevised(DisplayFISTclient parent) {

		Object image=parent.getImageObject();
		// The image is compared by identity, so a different image object, or no image, clears the
		// history.
		if(image==null || image!=itsZoomImage) {
			itsZoomIndex=0;
			itsZoomImage=image;
		}

		FISTrasterTransform rt=parent.getTransform();
		if(rt!=null) {
			// When the buffer is nearly full, the oldest entry is shifted out: at 99 entries the
			// index drops to 98 before the push, so at most 99 zooms are kept.
			if(itsZoomIndex>=itsZoomBuffer.length-1) {
				System.arraycopy(itsZoomBuffer, 1, itsZoomBuffer, 0, itsZoomBuffer.length-1);
				itsZoomIndex=itsZoomBuffer.length-2;
			}
			double z=rt.getZoomPercent();
			// Consecutive equal zooms are stored once, so repeated redraws at the same zoom do not
			// fill the history.
			if(itsZoomIndex==0 || z!=itsZoomBuffer[itsZoomIndex-1]) {
				itsZoomBuffer[itsZoomIndex++]=z;
			}
		}
		enableTool(itsZoomIndex>1);
	}

	protected void localDestroy() {

		itsZoomBuffer=null;
		super.localDestroy();
		
	}




}
