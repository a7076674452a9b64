/*
 * Shows a slider whose position is the contrast of the display client's raster map, in a range of
 * -100 to 100. Moving the slider writes its value into that map, and syncTool2 reads the map's
 * contrast back into the slider. The slider exists only between makeCustom and customDestroy;
 * outside that span customEnable and syncTool2 do nothing.
 */
package belteVio.beans.awt;

import belteVio.client.DisplayFISTclient;
import belteVio.imaging.FISTrasterMap;
import belteVio.imaging.StdFISTrasterMap;
import belteVio.ui.awt.AwtFISTuiSlider;
import belteVio.ui.awt.AwtFISTuiUtils;

import java.awt.Event;

// A display tool derived from BaseDisplayToolAwtFISTbean, associated with a
// DisplayFISTclient.  It implements the makeCustom(), customEnable(),
// customEvent(), customDestroy(), toolEnabled(), and syncTool2() methods.

// It sets the "Contrast" values in the FISTrasterMap.


public class ContrastSliderAwtFISTbean extends BaseDisplayToolAwtFISTbean {


    private AwtFISTuiSlider	itsContrastSlider;


    public ContrastSliderAwtFISTbean() {
	super();
	setHelpTool("contrast");
    }


    protected synchronized AwtFISTuiSlider getSlider() { return itsContrastSlider; }
    
    
    protected boolean makeCustom() {
	itsContrastSlider = new AwtFISTuiSlider(true, AwtFISTuiUtils.getIcon("contrastthumb.gif"));
	itsContrastSlider.setRolloverThumbIcon(AwtFISTuiUtils.getIcon("contrastthumbH.gif"));
	add("Center", itsContrastSlider);
	return true;
    }


    protected void customEnable(boolean aEnable) {
	// Reads through the synchronized getter, since customDestroy can set the field to null.
	AwtFISTuiSlider slider = getSlider();
	if (slider != null) {
	    if (aEnable) {
		slider.enable();
	    } else {
		slider.disable();
	    }
	}
    }


    protected boolean customEvent(Event aEvent) {
	switch (aEvent.id) {
	case Event.SCROLL_LINE_UP:
	case Event.SCROLL_LINE_DOWN:
	case Event.SCROLL_PAGE_UP:
	case Event.SCROLL_PAGE_DOWN:
	case Event.SCROLL_ABSOLUTE:
	    AwtFISTuiSlider slider = getSlider();
	    if (aEvent.target == slider) {
		DisplayFISTclient dclient = getDisplayClient();
		if (dclient != null) {
		    FISTrasterMap map = dclient.getImageMap();
		    // A new map is handed to the client only after its contrast is set, so the client
		    // never holds an unset map that it created here.
		    boolean mapCreated = false;
		    if (map == null) {
			map = new StdFISTrasterMap();
			mapCreated = true;
		    }
		    // A map of another type keeps its contrast, but the event still counts as handled
		    // because it came from this slider.
		    if (map instanceof StdFISTrasterMap) {
			((StdFISTrasterMap) map).setContrast(slider.getValue());
		    }
		    if (mapCreated) {
			dclient.setImageMap(map);
		    }
		}
		return true;
	    }
	    break;
	}
	return false;
    }


    protected void customDestroy() {
	if (itsContrastSlider != null) {
	    itsContrastSlider.destroy();
	    itsContrastSlider = null;
	}
    }


    protected boolean toolEnabled(DisplayFISTclient aDclient) {
	return true;
    }


    protected void syncTool2(DisplayFISTclient aDclient) {
	AwtFISTuiSlider slider = getSlider();
	if (slider != null) {
	    // With no map, or a map that is not a standard one, the slider shows 0, the middle of its
	    // range.
	    int contrast = 0;
	    FISTrasterMap map = aDclient.getImageMap();
	    if (map instanceof StdFISTrasterMap) {
		contrast = ((StdFISTrasterMap) map).getContrast();
	    }
	    slider.setValues(contrast, -100, 100);
	}
    }


}
