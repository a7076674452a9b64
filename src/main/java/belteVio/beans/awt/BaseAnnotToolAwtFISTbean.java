package belteVio.beans.awt;

import belteVio.client.AnnotateFISTclient;
import belteVio.imaging.annot.BaseFISTannotElem;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;

/**
 * Base of the drawing tools: pressing the button puts the client in the tool's annotate mode with
 * a new template element, which each shape drawn then copies. Several tools share a mode, so the
 * button shows pressed while the client's template is the one this tool gave (a mode-only tool:
 * while the client is in its mode). Pressing the pressed tool again puts the client back to
 * ANNOTATEMODE_OFF, where the display zooms and pans.
 */
public abstract class BaseAnnotToolAwtFISTbean extends BaseAnnotateToolAwtFISTbean {

	private boolean itsModeOnly=false;
	private boolean itsForceCurrentRotation=false;
	private boolean itsSetFontProps=false;
	private String itsExtraCreatorID=null;
	// the template last given to the client
	private FISTannotElem itsTemplate;

	public BaseAnnotToolAwtFISTbean() {
		super();
	}

	/**
	 * One of the FISTuiRasterAnnotate.ANNOTATEMODE_ values.
	 */
	protected abstract int getToolAnnotateMode();

	/**
	 * A new template element of the tool's kind; null for a mode-only tool.
	 */
	protected abstract FISTannotElem makeToolAnnotElem();

	protected void setModeOnlyTool(boolean b) { itsModeOnly=b; }

	/**
	 * Kept for tools whose elements follow the display's rotation; the elements are drawn upright
	 * in image coordinates, which is the current rotation's view of them.
	 */
	protected void setForceCurrentRotation(boolean b) { itsForceCurrentRotation=b; }

	/**
	 * The template takes the font face and point size of the selected element that uses fonts.
	 */
	protected void setSetFontProps(boolean b) { itsSetFontProps=b; }

	/**
	 * Names the elements this tool makes (their title).
	 */
	protected void setExtraCreatorID(String id) { itsExtraCreatorID=id; }

	protected boolean toolEnabled(AnnotateFISTclient client) {
		return client.getImageObject()!=null;
	}

	protected void performTool(AnnotateFISTclient client) {
		if(pressed(client)) {
			itsTemplate=null;
			client.setAnnotateModeAndElem(FISTuiRasterAnnotate.ANNOTATEMODE_OFF, null);
			return;
		}
		FISTannotElem e=itsModeOnly ? null : makeToolAnnotElem();
		FISTannotElem sel=client.getAnnotateElem();
		if(e!=null && itsSetFontProps && sel!=null && sel.usesFonts()) {
			e.setFontFace(sel.getFontFace());
			e.setPointSize(sel.getPointSize());
		}
		if(e instanceof BaseFISTannotElem && itsExtraCreatorID!=null)
			((BaseFISTannotElem)e).setTitle(itsExtraCreatorID);
		itsTemplate=e;
		client.setAnnotateModeAndElem(getToolAnnotateMode(), e);
	}

	private boolean pressed(AnnotateFISTclient client) {
		return client.getAnnotateMode()==getToolAnnotateMode()
			&& (itsModeOnly || (itsTemplate!=null && client.getAnnotateTemplate()==itsTemplate));
	}

	protected void syncTool2(AnnotateFISTclient client) {
		if(getButton()!=null)
			getButton().setPermaPressed(pressed(client));
	}
}
