package belteVio.engine;

import belteVio.FISTprogress;
import belteVio.StdFISTprogress;
import belteVio.doc.FISTdoc;
import belteVio.doc.spec.FISTdocSpec;
import belteVio.doc.spec.FISTdocViewableSpec;

/**
 * a request record object for exporting one or more documents
 * using the given (string) export type.
 *
 * <p>
 * besides doc specs, the {@link FISTdocViewableSpec viewable specs}
 * to export can be given explicitly.
 * </p>
 */
public class DocexportFISTengineRequest
    extends BaseFISTengineRequest
{
    // Exportation Info
    private FISTdoc itsDoc;
    private FISTdocSpec itsDocSpec;
    /**
     * Each constructor fills one combination: itsDoc with itsDocSpec or itsDocViewableSpecs, or
     * itsDocs with itsDocsSpecs or itsDocsViewableSpecs. The other fields stay null.
     */
    private FISTdocViewableSpec[] itsDocViewableSpecs; // single-document form

    private FISTdoc[] itsDocs;
    private FISTdocSpec[] itsDocsSpecs;
    private FISTdocViewableSpec[][] itsDocsViewableSpecs; // multi-document form

    private String itsExportType;

    // Preferences
    private boolean itsUseViews;
    private boolean itsBurnAnnots;
    /**
     * Set only by the doc-spec constructors; the viewable-spec and export-type-only constructors
     * leave it false.
     */
    private boolean itsUseSequence;

    // Context
    private DisplayFISTengine itsUseDisplayEngine; // optional

    /**
     * Unlike the display engine, the output generator is not passed to ref().
     */
    private FISTengineOutputGen itsOutputGen;

    /** single document, export type only */
    public DocexportFISTengineRequest( FISTdoc doc, String exportType )
    {
        itsDoc = doc;
        itsExportType = exportType;

        ref( itsDoc );
    }

    /** single document with a doc spec */
    public DocexportFISTengineRequest( FISTdoc doc, FISTdocSpec docSpec, String exportType, boolean useViews, boolean burnAnnots, boolean useSequence )
    {
        itsDoc = doc;
        itsDocSpec = docSpec;
        itsExportType = exportType;
        itsUseViews = useViews;
        itsBurnAnnots = burnAnnots;
        itsUseSequence = useSequence;

        ref( itsDoc );
        ref( itsDocSpec );
    }

    /** single document with viewable specs */
    public DocexportFISTengineRequest( FISTdoc doc, FISTdocViewableSpec[] viewableSpecs, String exportType, boolean useViews, boolean burnAnnots )
    {
        itsDoc = doc;
        itsDocViewableSpecs = viewableSpecs;
        itsExportType = exportType;
        itsUseViews = useViews;
        itsBurnAnnots = burnAnnots;

        ref( itsDoc );

        // A null array is accepted and skipped; otherwise each element is passed to ref().
        if ( itsDocViewableSpecs != null )
        for ( int i = 0; i < itsDocViewableSpecs.length; i++ ) ref( itsDocViewableSpecs[i] );
    }

    /** multiple documents with doc specs */
    public DocexportFISTengineRequest( FISTdoc[] docs, FISTdocSpec[] docsSpecs, String exportType, boolean useViews, boolean burnAnnots, boolean useSequence )
    {
        itsDocs = docs;
        itsDocsSpecs = docsSpecs;
        itsExportType = exportType;
        itsUseViews = useViews;
        itsBurnAnnots = burnAnnots;
        itsUseSequence = useSequence;

        // Either array may be null; each element of a non-null array is passed to ref().
        if ( itsDocs != null )
        for ( int i = 0; i < itsDocs.length; i++ ) ref( itsDocs[i] );

        if ( itsDocsSpecs != null )
        for ( int i = 0; i < itsDocsSpecs.length; i++ ) ref( itsDocsSpecs[i] );
    }

    /** multiple documents with viewable specs */
    public DocexportFISTengineRequest( FISTdoc[] docs, FISTdocViewableSpec[][] docsViewableSpecs, String exportType, boolean useViews, boolean burnAnnots )
    {
        itsDocs = docs;
        itsDocsViewableSpecs = docsViewableSpecs;
        itsExportType = exportType;
        itsUseViews = useViews;
        itsBurnAnnots = burnAnnots;

        if ( itsDocs != null )
        for ( int i = 0; i < itsDocs.length; i++ ) ref( itsDocs[i] );

        if ( itsDocsViewableSpecs != null )
        for ( int idx = 0; idx < itsDocsViewableSpecs.length; idx++ )
        {
            FISTdocViewableSpec[] docSpecs = itsDocsViewableSpecs[idx];

            // A null inner array is skipped, so outer entries may be null.
            if ( docSpecs != null )
            for ( int i = 0; i < docSpecs.length; i++ ) ref( docSpecs[i] );
        }
    }

    /** selects a DisplayFISTengine to use */
    public DocexportFISTengineRequest useDisplayEngine( DisplayFISTengine ds )
    {
        itsUseDisplayEngine = ds;

        ref( itsUseDisplayEngine );

        return this;
    }

    /** sets the optional {@link FISTengineOutputGen FISTengineOutputGen}
     * that supplies output streams
     */
    public DocexportFISTengineRequest outputGen( FISTengineOutputGen ogen )
    {
        itsOutputGen = ogen;

        return this;
    }

    /**
     * creates a page progress with a percent sub-progress and sets it on this request
     */
    public FISTprogress makeProgress()
    {
        StdFISTprogress percent = new StdFISTprogress( "%", false, 100 );
        // The percent progress becomes a sub-progress of the page progress, and only the page
        // progress is stored and returned. A second call replaces the stored progress.
        StdFISTprogress progress = new StdFISTprogress( "Page", true );

        progress.addSub( percent );

        setProgress( progress );

        return progress;
    }

    // ////////////////////////////////////////////
    // attributes
    // ////////////////////////////////////////////

    /** get the document being exported in a single-document
     * request, or null otherwise
     */
    public FISTdoc getDoc() { return itsDoc; }

    /** get the doc spec of a single-document request, or null if none was given */
    public FISTdocSpec getDocSpec() { return itsDocSpec; }

    /**
     * Returns the array passed in, not a copy, unlike DisplayFISTengineRequest's overlay getters.
     */
    public FISTdocViewableSpec[] getDocViewableSpecs() { return itsDocViewableSpecs; }

    public FISTdoc[] getDocs() { return itsDocs; }

    public FISTdocSpec[] getDocsSpecs() { return itsDocsSpecs; }

    public FISTdocViewableSpec[][] getDocsViewableSpecs() { return itsDocsViewableSpecs; }

    public String getExportType() { return itsExportType; }

    public boolean getUseViews() { return itsUseViews; }

    public boolean getBurnAnnots() { return itsBurnAnnots; }

    public boolean getUseSequence() {return itsUseSequence;}

    /** returns the DisplayFISTengine to use, or null if none was set */
    public DisplayFISTengine getUseDisplayEngine() { return itsUseDisplayEngine; }

    /**
     * returns the FISTengineOutputGen, or null if none was set
     */
    public FISTengineOutputGen getOutputGen() { return itsOutputGen; }

    protected void localDestroy()
    {
        itsDoc = null;
        itsDocSpec = null;

        clear( itsDocViewableSpecs );
        itsDocViewableSpecs = null;

        clear( itsDocs );
        itsDocs = null;

        clear( itsDocsSpecs );
        itsDocsSpecs = null;

        // The two-level viewable-spec array goes through clearR; the one-level arrays go through
        // clear.
        clearR( itsDocsViewableSpecs );
        itsDocsViewableSpecs = null;

        itsExportType = null;

        itsOutputGen = null;

        super.localDestroy();
    }
}
