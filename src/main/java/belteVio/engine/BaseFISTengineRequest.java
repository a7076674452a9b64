package belteVio.engine;

import belteVio.BaseFIST;
import belteVio.FISTprogress;

/**
 * base of the engine requests: a priority (default 0, larger runs sooner)
 * and an optional progress, held by reference.
 */
public abstract class BaseFISTengineRequest
    extends BaseFIST
    implements FISTengineRequest
{
    private int itsPriority = 0;
    private FISTprogress itsProgress;

    protected BaseFISTengineRequest()
    {
    }

    public int getPriority() { return itsPriority; }

    /** sets the priority; engines in this package call it to change a queued ticket's priority */
    protected void setPriority( int pri )
    {
        itsPriority = pri;
    }

    public FISTprogress getProgress() { return itsProgress; }

    /** holds the new progress and releases the old one */
    protected void setProgress( FISTprogress progress )
    {
        FISTprogress old = itsProgress;

        ref( progress );
        itsProgress = progress;
        deref( old );
    }

    protected void localDestroy()
    {
        itsProgress = null;

        super.localDestroy();
    }
}
