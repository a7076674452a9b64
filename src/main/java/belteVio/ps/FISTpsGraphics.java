package belteVio.ps;

/**
 * Receives the path segments of the PostScript painting operators, in user
 * space, each with its start point.
 */
public abstract class FISTpsGraphics
	{
	public abstract void line(double startx, double starty,
							  double endx,   double endy);

	public abstract void curve(double startx, double starty,
							   double cp1x, double cp1y,
							   double cp2x, double cp2y,
							   double endx, double endy);
	}
