package belteVio.engine;

import belteVio.ByteFISTbuffer;

/**
 * a response object generated in response to a
 * {@link belteVio.engine.DocexportFISTengineRequest DocexportFISTengineRequest}
 */
public class DocexportFISTengineResponse
    extends BaseFISTengineResponse
{
    private ByteFISTbuffer itsBuffer;
    /**
     * The extension and mime type are kept even when there is no buffer.
     */
    private String itsFileExtension;
    private String itsMimeType;

    public DocexportFISTengineResponse( ByteFISTbuffer buff, String ext, String mime )
    {
        itsBuffer = buff;

        itsFileExtension = ext;
        itsMimeType = mime;

        // Only the buffer is passed to ref(); the strings are not.
        ref( itsBuffer );
    }

    /**
     * constructor for a response without a buffer
     */
    public DocexportFISTengineResponse( String ext, String mime )
    {
        // With this form getBuffer() returns null, so callers must check before using it.
        itsBuffer = null;

        itsFileExtension = ext;
        itsMimeType = mime;
    }

    /**
     * gets the ByteFISTbuffer result, or null if there is none
     */
    public ByteFISTbuffer getBuffer() { return itsBuffer; }

    /**
     * returns the file extension of the output
     */
    public String getFileExtension() { return itsFileExtension; }

    /**
     * returns the mime type of the output
     */
    public String getMimeType() { return itsMimeType; }

    protected void localDestroy()
    {
        itsBuffer = null;

        itsFileExtension = null;
        itsMimeType = null;

        super.localDestroy();
    }
}
