package belteVio.engine;

import belteVio.doc.save.BaseFISTdocSaver;
import belteVio.doc.save.TextFISTdocSaver;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The export side of {@link StdFISTengine}: the saver the export type names
 * ("txt": TextFISTdocSaver, the one saver there is) writes the documents of a
 * DocexportFISTengineRequest through the request's output generator, or else
 * into a buffer.
 */
class StdFISTengineExport
{
    /** the saver for an export type, or null */
    static BaseFISTdocSaver newSaver( String exportType )
    {
        if ( "txt".equals( exportType ) ) return new TextFISTdocSaver();

        return null;
    }

    /** answers the request, or gives null for an unknown export type */
    static FISTengineResponse export( FISTengine engine, DocexportFISTengineRequest req )
    {
        BaseFISTdocSaver saver = newSaver( req.getExportType() );

        if ( saver == null ) return null;

        saver.incRef();

        try
        {
            OutputStream out = null;

            if ( req.getOutputGen() != null )
            {
                out = req.getOutputGen().newOutputStream( engine, req, null, 0 );
                saver.setOutputStream( out );
            }
            saver.setDocProgress( req.getProgress() );

            if ( req.getDoc() != null )
            {
                if ( req.getDocSpec() != null )
                    saver.saveDoc( req.getDoc(), req.getDocSpec(), false, false );
                else
                    saver.saveDoc( req.getDoc(), req.getDocViewableSpecs() );
            }
            else if ( req.getDocsSpecs() != null )
                saver.saveDocs( req.getDocs(), req.getDocsSpecs(), false, false );
            else
                saver.saveDocs( req.getDocs(), req.getDocsViewableSpecs() );

            if ( out != null )
            {
                try { out.close(); } catch ( IOException e ) { }

                return new DocexportFISTengineResponse( saver.getFileExtension(), saver.getMimeType() );
            }
            return new DocexportFISTengineResponse( saver.getBuffer(), saver.getFileExtension(), saver.getMimeType() );
        }
        finally
        {
            saver.decRef( 1 );
        }
    }
}
