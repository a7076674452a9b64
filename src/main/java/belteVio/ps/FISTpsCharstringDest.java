package belteVio.ps;

/**
 * Receives Type 2 charstring path operators. Each r-operator moves the
 * current point by its last delta.
 */
public interface FISTpsCharstringDest
	{
	public double	getCpX();
	public double	getCpY();
	public void		rmoveto(double dx, double dy);
	public void		rlineto(double dx, double dy);
	public void		rrcurveto(double dx1, double dy1,
							  double dx2, double dy2,
							  double dx3, double dy3);
	}
