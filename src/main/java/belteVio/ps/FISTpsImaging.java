package belteVio.ps;

/**
 * The graphics state model of a reader: the current transform and point.
 */
public interface FISTpsImaging
	{
	// 3x3 row-major {a,b,0, c,d,0, e,f,1}, or null for identity
	public double[]	getCTM();
	public double	getCurrentPointX();
	public double	getCurrentPointY();
	public void		setCurrentPoint(double x, double y);
	}
