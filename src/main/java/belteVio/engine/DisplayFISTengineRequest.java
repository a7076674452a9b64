package belteVio.engine;

import belteVio.DoubleFISTvector;
import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTgraphicFilter;
import belteVio.imaging.FISTraster;
import belteVio.imaging.FISTrasterMap;
import belteVio.imaging.FISTrasterTransform;
import belteVio.imaging.StdFISTrasterTransform;

import java.util.Hashtable;
import java.util.Vector;

/**
 * a request object to be submitted to the FIST
 * {@link belteVio.engine.DisplayFISTengine display engine}.
 *
 * <p>
 * The setters return the request itself, so calls can be chained.
 * </p>
 * 
 * @see DisplayFISTengine
 * @see DisplayFISTengineResponse
 */
public class DisplayFISTengineRequest
    extends BaseFISTengineRequest
{
    // Quality constants

    public static final int DEFAULT_QUALITY = 0;
    /**
     * DEFAULT_QUALITY is 0, which is also the default int value, so a request that never calls
     * quality() renders at default quality.
     */
    public static final int LOW_QUALITY = 1;
    public static final int HIGH_QUALITY = 2;

    // Source

    private FISTraster itsImageRaster; // source image raster
    /**
     * The two source constructors set exactly one of itsImageRaster and itsImageGraphic; the
     * display-only constructor leaves both null.
     */
    private FISTgraphic itsImageGraphic;

    private boolean itsHideRasters; // if true, don't render FISTrasters in graphic
    /**
     * Created on the first filterLayer() call and null until then. Hashtable rejects null keys and
     * values, so a null layer or filter throws NullPointerException.
     */
    private Hashtable itsLayerFilters; // [layer object : FISTgraphicFilter]

    /**
     * Parallel to itsOverlayOpacities: overlay() appends to both together, so entry i of one
     * belongs to entry i of the other.
     */
    private Vector itsOverlayGraphics; // FISTgraphic elements
    private DoubleFISTvector itsOverlayOpacities;

    private FISTrasterTransform itsTransform;

    // Destination

    private FISTraster itsDisplayRaster;

    // config

    private int itsAlign = 1;
    /**
     * Defaults to 0 (DEFAULT_QUALITY); quality() stores any int without checking it against the
     * three constants.
     */
    private int itsQuality; // LOW_QUALITY | DEFAULT_QUALITY | HIGH_QUALITY

    // Filters

    private FISTrasterMap itsImageMap;
    private FISTrasterMap itsDisplayMap;
	
    // internal context passing

    private FISTgraphic itsScreen;

    /**
     * Only ever set to true, by runInBackground(); nothing resets it.
     */
    private boolean itsRunInBackground;

    /**
     * constructs a request with a
     * {@link FISTraster image raster} as a source,
     * rendered through a copy of the specified
     * {@link FISTrasterTransform xform} into
     * the specified display raster
     */
    public DisplayFISTengineRequest( FISTraster imageRaster, FISTrasterTransform xform, FISTraster displayRaster )
    {
        itsImageRaster = imageRaster;
        itsImageGraphic = null;

        // Keeps a new StdFISTrasterTransform built from xform, not the caller's object.
        itsTransform = new StdFISTrasterTransform( xform );

        itsDisplayRaster = displayRaster;

        // Every object the request holds goes through ref(), and so does everything the setters
        // below store.
        ref( itsImageRaster );
        ref( itsTransform );
        ref( itsDisplayRaster );
    }

    /**
     * constructs a request with a
     * {@link FISTgraphic image graphic} as a source,
     * rendered through a copy of the specified
     * {@link FISTrasterTransform xform} into
     * the specified display raster
     */
    public DisplayFISTengineRequest( FISTgraphic imageGraphic, FISTrasterTransform xform, FISTraster displayRaster )
    {
        itsImageRaster = null;
        itsImageGraphic = imageGraphic;

        itsTransform = new StdFISTrasterTransform( xform );

        itsDisplayRaster = displayRaster;

        ref( itsImageGraphic );
        ref( itsTransform );
        ref( itsDisplayRaster );
    }

    /**
     * constructs a request with only a display raster,
     * without source and transform
     */
    public DisplayFISTengineRequest( FISTraster displayRaster )
    {
        itsImageRaster = null;
        itsImageGraphic = null;

        // In this form getTransform() returns null as well as both sources.
        itsTransform = null;

        itsDisplayRaster = displayRaster;

        ref( itsDisplayRaster );
    }

    /**
     * marks that rasters are not to be rendered
     */
    public DisplayFISTengineRequest hideRasters()
    {
        itsHideRasters = true;

        return this;
    }

    /**
     * sets a filter for the given layer
     */
    public DisplayFISTengineRequest filterLayer( Object layer, FISTgraphicFilter filter )
    {
        if ( itsLayerFilters == null ) itsLayerFilters = new Hashtable();

        // A second filter for the same layer replaces the first in the table; both filters have
        // been passed to ref().
        itsLayerFilters.put( layer, filter );

        ref( filter );

        return this;
    }

    /**
     * adds an overlay graphic with the given opacity
     */
    public DisplayFISTengineRequest overlay( FISTgraphic gr, double opacity )
    {
        if ( itsOverlayGraphics == null ) itsOverlayGraphics = new Vector();

        // Only the opacity vector is passed to ref(); the graphics list is a plain
        // java.util.Vector.
        if ( itsOverlayOpacities == null )
        {
            itsOverlayOpacities = new DoubleFISTvector();

            ref( itsOverlayOpacities );
        }

        // Both are appended here and nowhere else, so the two lists always have the same length.
        itsOverlayGraphics.addElement( gr );
        itsOverlayOpacities.addElement( opacity );

        // Each call refs its graphic, so adding the same graphic twice refs it twice.
        ref( gr );

        return this;
    }

    /**
     * sets the align hint for the rendering
     */
    public DisplayFISTengineRequest align( int a )
    {
        // No range check; the field starts at 1 if this is never called.
        itsAlign = a;

        return this;
    }

    /**
     * sets the quality of the rendering
     * (LOW_QUALITY | DEFAULT_QUALITY | HIGH_QUALITY)
     */
    public DisplayFISTengineRequest quality( int q )
    {
        itsQuality = q;

        return this;
    }

    /**
     * sets an image map
     */
    public DisplayFISTengineRequest imageMap( FISTrasterMap map )
    {
        itsImageMap = map;

        ref( itsImageMap );

        return this;
    }

    /**
     * sets a display map
     */
    public DisplayFISTengineRequest displayMap( FISTrasterMap map )
    {
        itsDisplayMap = map;

        ref( itsDisplayMap );

        return this;
    }

    /**
     * sets a FISTgraphic screen
     */
    public DisplayFISTengineRequest screen( FISTgraphic screen )
    {
        itsScreen = screen;

        ref( itsScreen );

        return this;
    }

    /**
     * sets the runInBackground condition
     */
    public DisplayFISTengineRequest runInBackground()
    {
        itsRunInBackground = true;

        return this;
    }

    /**
     * sets the request priority (see {@link #getPriority})
     */
    public DisplayFISTengineRequest priority( int pri )
    {
        // Delegates to the base class; HIGHER_PRIORITY (256) and LOWER_PRIORITY (-256) are the
        // predefined values.
        setPriority( pri );

        return this;
    }

    // access

    /** get the image raster to be used as a source, or null */
    public FISTraster getImageRaster() { return itsImageRaster; }

    /** get the image graphic to be used as a source, or null */
    public FISTgraphic getImageGraphic() { return itsImageGraphic; }

    /** determines whether rasters should not be rendered */
    public boolean getHideRasters() { return itsHideRasters; }

    /** get the layer filters, or null if none were set */
    public Hashtable getLayerFilters() { return itsLayerFilters; }

    /** get a copy of the {@link FISTgraphic overlay graphics},
     * or null if none were added
     */
    public FISTgraphic[] getOverlayGraphics()
    {
        if ( itsOverlayGraphics != null )
        {
            // A fresh array on every call, so changing it does not change the request.
            FISTgraphic[] res = new FISTgraphic[itsOverlayGraphics.size()];

            itsOverlayGraphics.copyInto( res );
            return res;
        }

        return null;
    }

    /** get a copy of the overlay opacities, or null if none were added */
    public double[] getOverlayOpacities()
    {
        if ( itsOverlayOpacities != null )
        {
            // A fresh array on every call; element i is the opacity of getOverlayGraphics()[i].
            double[] res = new double[itsOverlayOpacities.size()];

            itsOverlayOpacities.copyInto( res );
            return res;
        }

        return null;
    }

    /** get the rendering transform */
    public FISTrasterTransform getTransform() { return itsTransform; }

    /** get the display raster receiving the rendering result */
    public FISTraster getDisplayRaster() { return itsDisplayRaster; }

    /**
     * get the {@link #align(int) align} hint
     */
    public int getAlign() { return itsAlign; }

    /**
     * get the {@link #quality(int) quality}
     * (LOW_QUALITY | DEFAULT_QUALITY | HIGH_QUALITY)
     * associated with this request
     */
    public int getQuality() { return itsQuality; }

    /**
     * get the image map associated with this request,
     * or null if none was set
     */
    public FISTrasterMap getImageMap() { return itsImageMap; }

    /**
     * get the display map associated with this request,
     * or null if none was set
     */
    public FISTrasterMap getDisplayMap() { return itsDisplayMap; }

    /**
     * get the optional screen, or null if none was set
     */
    public FISTgraphic getScreen() { return itsScreen; }

    /** get the runInBackground condition */
    public boolean getRunInBackground() { return itsRunInBackground; }

    /**
     * Drops every held object and empties the overlay list first. The flags, align and quality are
     * left as they are, and super.localDestroy() runs last.
     */
    protected void localDestroy()
    {
        // reset all refs

        itsImageRaster = null;
        itsImageGraphic = null;

        itsLayerFilters = null;

        if ( itsOverlayGraphics != null )
        {
            itsOverlayGraphics.removeAllElements();
            itsOverlayGraphics = null;
        }

        itsOverlayOpacities = null;

        itsTransform = null;

        itsDisplayRaster = null;

        itsImageMap = null;
        itsDisplayMap = null;

        itsScreen = null;

        super.localDestroy();
    }
}
