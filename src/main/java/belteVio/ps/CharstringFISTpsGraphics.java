package belteVio.ps;

/**
 * Implements path part of FISTpsGraphics interface in terms of
 * Type2 charstring path ops.  All
 * coordinates are absolute, so translates absolute coordinates
 * to relative paths suitable for Type2 charstring.
 *
 */

public class CharstringFISTpsGraphics extends FISTpsGraphics
	{private FISTpsCharstringDest  itsDest;

	public CharstringFISTpsGraphics(FISTpsCharstringDest dest)
		{itsDest  =  dest;
		}


	public void line(double startx, double starty,
					  double endx,   double endy)
		{   double dx1, dy1, dx2, dy2;

		dx1   =  startx - itsDest.getCpX();
		dy1   =  starty - itsDest.getCpY();
		// A move is emitted only when the start differs from the current point, so joined segments
		// stay one subpath.
		if  (dx1 != 0.0 || dy1 != 0.0)
			itsDest.rmoveto(dx1, dy1);

		dx2   =  endx - startx;
		dy2   =  endy - starty;
		itsDest.rlineto(dx2, dy2);
		}

	public void curve(double startx, double starty,
					   double cp1x, double cp1y,
					   double cp2x, double cp2y,
					   double endx, double endy)
		{double dx1, dy1, dx2, dy2, dx3, dy3;

		dx1   =  startx - itsDest.getCpX();
		dy1   =  starty - itsDest.getCpY();
		if  (dx1 != 0.0 || dy1 != 0.0)
			itsDest.rmoveto(dx1, dy1);

		// Each offset is taken from the previous point. Example: start (0,0), cp1 (10,0), cp2
		// (10,10) and end (0,10) give 10 0, 0 10, -10 0.
		dx1   =  cp1x - startx;
		dy1   =  cp1y - starty;
		dx2   =  cp2x - cp1x;
		dy2   =  cp2y - cp1y;
		dx3   =  endx - cp2x;
		dy3   =  endy - cp2y;

		itsDest.rrcurveto(dx1,dy1,dx2,dy2,dx3,dy3);
		}
	}
