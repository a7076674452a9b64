/*
 * Checks that curves run through a reader and lines drawn directly reach a charstring dest as
 * relative steps. The dest keeps its own point from 0,0, while the model's current point starts at
 * 5,0. So a move of 5,0 comes before the first curve, and each delta is taken from wherever the
 * dest already is.
 */
package belteVio.ps;

import junit.framework.TestCase;

/**
 * J13 (charstring part): curveto through the reader's model and output
 * turns absolute segments into relative charstring moves.
 */
public class CharstringFISTpsGraphicsTest extends TestCase
	{
	public void testSegments()
		{final StringBuffer  log  =  new StringBuffer();
		FISTpsCharstringDest  dest  =  new FISTpsCharstringDest()
			{double  x, y;
			public double getCpX()	{return (x);}
			public double getCpY()	{return (y);}
			public void rmoveto(double dx, double dy)
				{x += dx;  y += dy;  log.append("m" + dx + "," + dy + " ");}
			public void rlineto(double dx, double dy)
				{x += dx;  y += dy;  log.append("l" + dx + "," + dy + " ");}
			public void rrcurveto(double dx1, double dy1, double dx2, double dy2, double dx3, double dy3)
				{x += dx1 + dx2 + dx3;  y += dy1 + dy2 + dy3;
				log.append("c" + dx1 + "," + dy1 + "," + dx2 + "," + dy2 + "," + dx3 + "," + dy3 + " ");
				}
			};
		FISTpsImaging  model  =  new FISTpsImaging()
			{double  x  =  5, y  =  0;
			public double[] getCTM()			{return (null);}
			public double getCurrentPointX()	{return (x);}
			public double getCurrentPointY()	{return (y);}
			public void setCurrentPoint(double px, double py)	{x = px;  y = py;}
			};
		BaseFISTpsReader  r  =  new BaseFISTpsReader();
		r.setModel(model);
		CharstringFISTpsGraphics  g  =  new CharstringFISTpsGraphics(dest);
		r.setOutput(g);
		r.run(BaseFISTpsReaderTest.bytes("15 0 15 10 5 10 curveto 0 10 0 0 5 0 curveto"));
		g.line(5, 0, 5, 5);
		g.line(7, 7, 8, 8);
		// The first curve goes from 5,0 through 15,0 and 15,10 to 5,10, which gives 10,0 0,10
		// -10,0. The line from 7,7 to 8,8 starts 2,2 away from 5,5, so a move comes before it.
		assertEquals("m5.0,0.0 c10.0,0.0,0.0,10.0,-10.0,0.0 c-5.0,0.0,0.0,-10.0,5.0,0.0 "
				+ "l0.0,5.0 m2.0,2.0 l1.0,1.0 ", log.toString());
		}
	}
