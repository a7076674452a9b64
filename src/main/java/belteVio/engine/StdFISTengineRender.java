package belteVio.engine;

import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTraster;
import belteVio.imaging.FISTrasterMap;
import belteVio.imaging.StdFISTgraphicZoom;
import belteVio.imaging.StdFISTrasterTransform;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * The display side of {@link StdFISTengine}, a plain stand-in renderer over
 * java.awt.Graphics2D: the source (a raster, or a graphic through
 * StdFISTgraphicZoom with the layer filters) goes through the transform onto
 * a white display; on an axis where the image is smaller than the display
 * the align hint (1 top left ... 9 bottom right) moves it by none, half or all
 * of the room left, on top of the pan. Then
 * the image map is applied where the image lies, the overlays are drawn at
 * their opacity over it, the display map is applied, and the result is written
 * into the display raster.
 */
class StdFISTengineRender
{
    static FISTengineResponse render( StdFISTengine engine, DisplayFISTengineRequest req )
    {
        FISTraster disp = req.getDisplayRaster();

        if ( disp == null || disp.getWidth() <= 0 || disp.getHeight() <= 0 )
            return new DisplayFISTengineResponse( disp );

        int dw = disp.getWidth();
        int dh = disp.getHeight();
        FISTraster ras = req.getImageRaster();
        FISTgraphic gr = req.getImageGraphic();
        int[] b = { 0, 0, 0, 0 }; // source bounds
        if ( ras != null ) b = new int[] { 0, 0, ras.getWidth(), ras.getHeight() };
        if ( gr != null ) b = new int[] { gr.getX(), gr.getY(), gr.getWidth(), gr.getHeight() };

        boolean lq = ( req.getQuality() == DisplayFISTengineRequest.LOW_QUALITY );
        boolean hq = ( req.getQuality() == DisplayFISTengineRequest.HIGH_QUALITY );

        // the transform, its pan moved by the align on an axis where the image is smaller
        StdFISTrasterTransform xf = ( req.getTransform() != null ) ? new StdFISTrasterTransform( req.getTransform() ) : new StdFISTrasterTransform();
        xf.incRef();
        double[] m = xf.getMatrix( b[2], b[3] );
        int tw = (int) Math.round( Math.abs( m[0] ) * b[2] + Math.abs( m[3] ) * b[3] );
        int th = (int) Math.round( Math.abs( m[1] ) * b[2] + Math.abs( m[4] ) * b[3] );
        int a = ( req.getAlign() >= 1 && req.getAlign() <= 9 ) ? req.getAlign() - 1 : 0;
        int px = xf.getPanX() + ( ( tw < dw ) ? ( a % 3 ) * ( dw - tw ) / 2 : 0 );
        int py = xf.getPanY() + ( ( th < dh ) ? ( a / 3 ) * ( dh - th ) / 2 : 0 );
        xf.setPan( px, py );
        m = xf.getMatrix( b[2], b[3] );

        BufferedImage work = new BufferedImage( dw, dh, BufferedImage.TYPE_INT_RGB );
        engine.noteBytesUsed( dw * dh * 4 );
        Graphics2D g = work.createGraphics();
        g.setColor( Color.white );
        g.fillRect( 0, 0, dw, dh );

        if ( ras != null && b[2] > 0 && b[3] > 0 )
        {
            g.setRenderingHint( RenderingHints.KEY_INTERPOLATION,
                hq ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR );
            g.drawImage( StdFISTgraphicZoom.toImage( ras ), new AffineTransform( m[0], m[1], m[3], m[4], m[6], m[7] ), null );
        }
        else if ( gr != null )
        {
            StdFISTgraphicZoom z = newZoom( gr, b, xf, 1 );
            z.filterPictureLayers( req.getLayerFilters() );
            z.setHideRasters( req.getHideRasters() );
            z.zoom( g, !lq );
            z.destroy();
        }
        mapPixels( work, req.getImageMap(), px, py, tw, th );

        FISTgraphic[] ov = req.getOverlayGraphics();
        double[] op = req.getOverlayOpacities();
        for ( int i = 0; ov != null && i < ov.length; i++ )
        {
            StdFISTgraphicZoom z = newZoom( ov[i], b, xf, op[i] );
            z.zoom( g, !lq );
            z.destroy();
        }
        g.dispose();
        mapPixels( work, req.getDisplayMap(), 0, 0, dw, dh );
        xf.decRef( 1 );

        StdFISTgraphicZoom.fromImage( work, disp );

        DisplayFISTengineResponse resp = new DisplayFISTengineResponse( disp );
        if ( ( lq && gr != null ) || ( !hq && ras != null && m[0] * m[4] - m[1] * m[3] != 1 ) ) resp.setHighQualityWouldImprove();

        return resp;
    }

    private static StdFISTgraphicZoom newZoom( FISTgraphic gr, int[] b, StdFISTrasterTransform xf, double opacity )
    {
        StdFISTgraphicZoom z = new StdFISTgraphicZoom();
        z.setPicture( gr );
        z.overridePictureBounds( b[0], b[1], b[2], b[3] );
        z.setTransform( xf );
        z.setOpacity( opacity );
        return z;
    }

    /** maps the RGB pixels of the rectangle through the map */
    private static void mapPixels( BufferedImage img, FISTrasterMap map, int x, int y, int w, int h )
    {
        int x1 = Math.min( img.getWidth(), x + w );
        int y1 = Math.min( img.getHeight(), y + h );

        for ( int j = Math.max( 0, y ); map != null && j < y1; j++ )
        for ( int i = Math.max( 0, x ); i < x1; i++ )
            img.setRGB( i, j, map.mapColor( FISTraster.FORMAT_RGB, img.getRGB( i, j ) & 0xFFFFFF ) );
    }
}
