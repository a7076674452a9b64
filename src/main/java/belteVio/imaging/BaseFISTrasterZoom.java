package belteVio.imaging;

/**
 * The raster zoom handed on through setRasterZoom to the dynamic raster and the graphic zoom;
 * no member of it is called.
 */
public class BaseFISTrasterZoom extends BaseFISTimaging {

	public BaseFISTrasterZoom() {
		super();
	}
}
