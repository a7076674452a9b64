/*
 * Presents a source raster, or a vector graphic, as a raster that is drawn on demand with an
 * optional coarse rotation of 90, 180 or 270. getSubRas keeps one reusable work raster and fills
 * it through renderToRas. renderToRas either runs a rotation pipeline over the source raster, or
 * draws the graphic through a display engine or, when there is no engine, through a graphic zoom.
 * makeWorkRas returns null here, so getSubRas yields null unless a subclass makes work rasters.
 * Width, height and pixel aspect ratio are swapped or inverted under a quarter turn.
 */
package belteVio.imaging;

import belteVio.engine.DisplayFISTengine;
import belteVio.engine.DisplayFISTengineRequest;
import belteVio.engine.FISTengineResponse;
import belteVio.engine.FISTengineTicket;

import java.util.Enumeration;
import java.util.Hashtable;

public class BaseDynamicFISTraster 
	extends BaseFISTraster 
	implements DynamicFISTraster {

	private FISTraster itsRaster = null;
	private FISTgraphic itsGraphic = null;
	
	private Hashtable itsLayerFilters = null;
	private BaseFISTrasterZoom itsRasterZoom = null;
	
	private DisplayFISTengine itsDisplayEngine = null;
	
	private StdFISTgraphicZoom itsGraphicZoom = null;
	private StdFISTrasterTransform itsGraphicXform = null;
	
	private int itsDynamicRot = 0;
	
	private FISTraster itsSubRas = null;
	
	protected BaseDynamicFISTraster (FISTraster tras) {

		super(tras.getFormat(), tras.getWidth(), tras.getHeight());
		
		baseSetDPI(tras.getDPI());
		baseSetPixelAspectRatio(tras.getPixelAspectRatio());
		
		itsRaster = tras;
		ref(itsRaster);
	}
	
	protected BaseDynamicFISTraster (int format, FISTgraphic gr) {

		// The size follows the graphic's actual DPI rather than its nominal DPI; see adjustGrDim.
		super(format, 
			adjustGrDim(gr, gr.getWidth()), 
			adjustGrDim(gr, gr.getHeight()));
		
		double srcDPI = gr.getDPI();
		double srcActualDPI = gr.getActualDPI();
		
		// When both DPIs are positive and differ, the raster takes the actual DPI, which matches
		// the rescaled size set above.
		if (srcDPI > 0 && srcActualDPI > 0 && srcActualDPI != srcDPI) {
			
			srcDPI = srcActualDPI;
		}
		baseSetDPI(srcDPI);
		
		itsGraphic = gr;
		ref(itsGraphic);
	}
	
	private static int adjustGrDim (FISTgraphic gr, int srcDim) {
		
		int dstDim = srcDim;
		
		double srcDPI = gr.getDPI();
		double srcActualDPI = gr.getActualDPI();
		
		if (srcDPI > 0 && srcActualDPI > 0 && srcActualDPI != srcDPI) {
			
			// This scales by actual over nominal DPI and then rounds up. For example, 100 at
			// nominal 72 and actual 150 gives 208.33, which is stored as 209.
			double d = srcDim * srcActualDPI / srcDPI;
			
			dstDim = (int) d;
			
			// round up
			if (d > dstDim) {
				
				dstDim++;
			}
		}
		return dstDim;
	}
	
	public void setLayerFilters (Hashtable filters) {
		
		itsLayerFilters  = filters;
	}
	
	public void setRasterZoom (BaseFISTrasterZoom rz) {
		
		// Calling ref before deref keeps the object alive when rz is the zoom already held.
		ref(rz);
		deref(itsRasterZoom);
		itsRasterZoom = rz;
	}
	
	public void setDisplayEngine (DisplayFISTengine eng) {
		
		ref(eng);
		deref(itsDisplayEngine);
		itsDisplayEngine = eng;
	}

	protected void renderToRas (
		int dx, int dy, 
		FISTraster ras) {
		
		if (itsRaster != null) {
			
			FISTrasterPipeline pipeline = new FISTrasterPipeline ();
			
			ref(pipeline);
			
			// Any other angle adds no operation, so the pipeline is applied without rotation.
			switch (itsDynamicRot) {
				
				case 90:
					pipeline.add (new Rotate90FISTrasterOp ());
					break;
					
				case 180:
					pipeline.add (new Rotate180FISTrasterOp ());
					break;
					
				case 270:
					pipeline.add (new Rotate270FISTrasterOp ());
					break;
			}
			pipeline.apply(itsRaster, ras, -dx, -dy);
			deref(pipeline);
		}
		else if (itsGraphic != null) {
			
			// The transform is built once and then reused. Later rotation changes reach it through
			// setDynamicRot, but the zoom is fixed when it is created.
			if (itsGraphicXform == null) {
				
				itsGraphicXform = new StdFISTrasterTransform ();
				itsGraphicXform.setCoarseRotation(itsDynamicRot);
				
				double srcDPI = itsGraphic.getDPI();
				double srcActualDPI = itsGraphic.getActualDPI();
				
				if (srcDPI > 0 && srcActualDPI > 0 && srcActualDPI != srcDPI) {
					
					// The zoom is scaled by 100. For example, actual 150 over nominal 75 gives
					// 200.
					double zoom = srcActualDPI * 100. / srcDPI;
					
					itsGraphicXform.setZoom(zoom);
				}
			}
			// The pan changes on every call, so it is set outside the one-time setup.
			itsGraphicXform.setPan(-dx, -dy);
			
			DisplayFISTengine engine = itsDisplayEngine;
			
			if (engine != null) {	
				
				DisplayFISTengineRequest request = 
					new DisplayFISTengineRequest (itsGraphic, itsGraphicXform, ras);
				
				// Layer filters are copied into each new request, so changes to the Hashtable take
				// effect on the next render.
				if (itsLayerFilters != null) {
					
					for (Enumeration layerIds = itsLayerFilters.keys(); layerIds.hasMoreElements();) {
						
						Object layerId = layerIds.nextElement();
						
						FISTgraphicFilter filter = 
							(FISTgraphicFilter) itsLayerFilters.get(layerId);
						
						request.filterLayer(layerId, filter);
					}
				}
				request.quality(DisplayFISTengineRequest.HIGH_QUALITY);
				
				FISTengineTicket ticket = engine.submitRequest (request);
				
				// Waiting makes rendering synchronous. The output is already in ras, so the
				// response is only destroyed.
				if (ticket != null) {
					
					FISTengineResponse response = engine.waitForResponse (ticket);
					
					if (response != null) {
						
						response.destroy();
					}
				}
			}
			else {
				
				// The zoom is set up only once. Layer filters or a raster zoom set afterwards do
				// not reach it, and only the port changes on each call.
				if (itsGraphicZoom == null) {
					
					itsGraphicZoom = new StdFISTgraphicZoom ();
					
					if (itsRasterZoom != null) {
						
						itsGraphicZoom.setRasterZoom(itsRasterZoom);
					}
					ref(itsGraphicZoom);
					
					itsGraphicZoom.setPicture (itsGraphic);
					
					itsGraphicZoom.overridePictureBounds(
						itsGraphic.getX(), itsGraphic.getY(), 
						itsGraphic.getWidth(), itsGraphic.getHeight());
					
					if (itsLayerFilters != null) {
						
						itsGraphicZoom.filterPictureLayers(itsLayerFilters);
					}
					// The zoom shares itsGraphicXform, so the pan set above applies here too.
					itsGraphicZoom.setTransform(itsGraphicXform);
				}
				itsGraphicZoom.setPort(ras, true);
				
				itsGraphicZoom.zoomHQ();
			}
		}
	}

	protected FISTraster makeWorkRas (int w, int h) {

		return makeWorkRas(w, h, itsDPI, itsPixelAspectRatio);
	}
	
	protected FISTraster getSubRas (int sx, int sy, int dw, int dh) {

		// The cached raster is reused while it is at least dw by dh. A larger request releases and
		// replaces it, so the returned raster may be bigger than requested.
		if (itsSubRas != null) {
			
			if (itsSubRas.getWidth() < dw || itsSubRas.getHeight() < dh) {
				
				deref(itsSubRas);
				itsSubRas = null;
			}
		}
		if (itsSubRas == null) {
			
			itsSubRas = makeWorkRas(dw, dh);
			
			if (itsSubRas == null) {
				
				return null;
			}
			else {
				
				ref(itsSubRas);
			}
		}
		// Rendering runs on every call, even when the cached raster is reused. The same object
		// comes back each time, so a caller must finish with it before calling again.
		renderToRas(sx, sy, itsSubRas);
		
		return itsSubRas;
	}

	protected FISTraster makeWorkRas (
		int w, int h,
		double dpi, double asp) {

		return null;
	}

	public int getDynamicRot () {
		
		return itsDynamicRot;
	}
	
	public void setDynamicRot (int rot) {
		
		// Only a real change increments the revision, so repeating the same angle does nothing.
		if (rot != itsDynamicRot) {
			
			itsDynamicRot = rot;
			
			if (itsGraphicXform != null) {
				
				itsGraphicXform.setCoarseRotation(itsDynamicRot);
			}
			incRevision();
		}
	}
	
	public int getWidth () {
		
		int dim = 0;

		// A quarter turn swaps the dimensions. For example, a 640x480 base reports a width of 480
		// at 90 or 270.
		switch (itsDynamicRot) {
					
			case 90:
			case 270:
				dim = super.getHeight();
				break;
				
			default:
				dim = super.getWidth();
				break;
		}		
		return dim;
	}
	
	public int getHeight () {
		
		int dim = 0;

		switch (itsDynamicRot) {
					
			case 90:
			case 270:
				dim = super.getWidth();
				break;
				
			default:
				dim = super.getHeight();
				break;
		}		
		return dim;
	}
	
	public double getPixelAspectRatio () {
		
		double asp = 0.0;

		switch (itsDynamicRot) {
					
			case 90:
			case 270:
				asp = super.getPixelAspectRatio();
				// A quarter turn inverts the ratio, so 2.0 becomes 0.5. A value of zero or less is
				// returned unchanged.
				if (asp > 0.0) {
					
					asp = 1.0 / asp;
				}
				break;
				
			default:
				asp = super.getPixelAspectRatio();
				break;
		}		
		return asp;
	}
	
	protected void localDestroy () {
		
		itsRaster = null;
		itsGraphic = null;
		
		itsLayerFilters = null;
		itsRasterZoom = null;
		
		itsDisplayEngine = null;
		
		itsGraphicZoom = null;
		itsGraphicXform = null;
		
		itsSubRas = null;
		
		super.localDestroy();
	}
}
