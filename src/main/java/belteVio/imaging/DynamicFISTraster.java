package belteVio.imaging;

import java.util.Hashtable;

import belteVio.engine.DisplayFISTengine;

/**
 * A raster rendered on demand from a raster or a graphic, turned by 0, 90, 180 or 270 degrees.
 */
public interface DynamicFISTraster extends FISTraster {

	/** Layer object to FISTgraphicFilter, for a graphic source. */
	public void setLayerFilters(Hashtable filters);

	public void setRasterZoom(BaseFISTrasterZoom rz);

	public void setDisplayEngine(DisplayFISTengine eng);

	public int getDynamicRot();

	public void setDynamicRot(int rot);
}
