/*
 * Puts the raster annotate widget in the centre and a Zoom Back button below it. It then makes the
 * client (an AnnotateFISTclient unless makeClient is overridden), gives it the engine and the
 * widget, and registers it under both auto object names. The Zoom Back tool is monitored so that
 * its revisions enable the button, and the button's action runs the tool.
 */
package belteVio.beans.awt;

import belteVio.FISTobj;
import belteVio.client.AnnotateFISTclient;
import belteVio.client.DisplayFISTclient;
import belteVio.client.tools.ZoomBackFISTclientTool;
import belteVio.engine.DisplayFISTengine;
import belteVio.engine.StdFISTengine;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;
import belteVio.ui.awt.AwtFISTuiRasterAnnotate;

import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Panel;

/**
 * The display: the raster display widget and the AnnotateFISTclient driving it, registered as the
 * auto objects "DisplayClient" and "AnnotateClient" for the display and annotation tool beans, with a Zoom Back button for the
 * client's ZoomBackFISTclientTool.
 */
public class DisplayAwtFISTbean extends BaseAwtFISTbean {

	private AwtFISTuiRasterAnnotate itsWidget;
	private DisplayFISTclient itsClient;
	private ZoomBackFISTclientTool itsZoomBack;
	private AwtFISTuiButton itsZoomBackButton;

	public DisplayAwtFISTbean() {
		this(new StdFISTengine());
	}

	public DisplayAwtFISTbean(DisplayFISTengine engine) {
		// makeButton is not overridden here, so the base constructor added no button and "Center"
		// is free for the widget.
		super();
		setHelpTool("display");
		itsWidget=new AwtFISTuiRasterAnnotate();
		add("Center", itsWidget);
		itsZoomBackButton=new AwtFISTuiButton(new AwtFISTuiIcon("zoomback"), "Zoom Back").setTooltip("Zoom Back");
		// The button stays disabled until the Zoom Back tool's first revision reaches
		// monitoredObjRevised.
		itsZoomBackButton.setButtonEnabled(false);
		Panel tools=new Panel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		tools.add(itsZoomBackButton);
		add("South", tools);
		itsClient=makeClient();
		// The reference holds the client until the bean is destroyed.
		ref(itsClient);
		itsClient.setEngine(engine);
		itsClient.setUiDisplay(itsWidget);
		itsZoomBack=new ZoomBackFISTclientTool(itsClient);
		ref(itsZoomBack);
		monitor(itsZoomBack);
		// Registration comes last, so that each bean told of the client gets one that already has
		// its engine and display.
		registerClient();
	}

	/**
	 * The client this bean drives.
	 */
	protected DisplayFISTclient makeClient() {
		return new AnnotateFISTclient();
	}

	/**
	 * Makes the client known to the tool beans.
	 */
	protected void registerClient() {
		registerAutoObject("DisplayClient", itsClient);
		// Both names are kept in the bean's registered list, so localDestroy forgets both.
		registerAutoObject("AnnotateClient", itsClient);
	}

	public DisplayFISTclient getDisplayClient() { return itsClient; }

	public AwtFISTuiRasterAnnotate getWidget() { return itsWidget; }

	public ZoomBackFISTclientTool getZoomBackTool() { return itsZoomBack; }

	/**
	 * The base is not called: this bean has no client auto name, so its base client stays null and
	 * only the Zoom Back tool matters.
	 */
	protected void monitoredObjRevised(FISTobj o) {
		if(o==itsZoomBack)
			itsZoomBackButton.setButtonEnabled(itsZoomBack.isToolEnabled());
	}

	public boolean handleEvent(Event e) {
		if(e.id==Event.ACTION_EVENT && e.target==itsZoomBackButton) {
			itsZoomBack.performTool();
			return true;
		}
		return super.handleEvent(e);
	}

	protected void localDestroy() {
		// The tool is destroyed and the widget is detached from the client before the base drops
		// the registrations.
		if(itsZoomBack!=null)
			itsZoomBack.destroy();
		if(itsClient!=null)
			itsClient.setUiDisplay(null);
		itsZoomBack=null;
		super.localDestroy();
	}
}
