/*
 * Decodes bytes from a filter, optionally through a FISTdecompressor, and then undoes row
 * prediction when Predictor is 10 or more. init reads the Predictor, Colors, BitsPerComponent and
 * Columns entries and sizes rows in bytes. setDecomp makes this object the decompressor's source,
 * so compressed bytes come back in through readCompressedC. readByte then pulls decoded bytes and
 * runs a per-row state machine: state 0 takes the method byte and state 1 reconstructs the data
 * bytes. Two row buffers are swapped at each row end.
 */
package belteVio.ps;

import belteVio.decompress.FISTdecompSource;
import belteVio.decompress.FISTdecompressor;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * Base class for filters which have in-line binary data and use an
 * FISTdecompressor.  Handles the Predictor params for filters which
 * are compatible with libpng optimized prediction.
 *
 */

public class BaseDecompFISTpsFilter extends BaseFISTpsFilter
					implements FISTdecompSource {

	/**
	 * Set by setDecomp; when null, readByte reads the raw source directly.
	 */
	private FISTdecompressor itsDecomp				   = null;

	// libpng-type prediction
	private int				itsPredictor		   = -1;   // no prediction
	/**
	 * Prediction geometry, valid only after init with a Predictor above 1.
	 */
	private int				itsColors;
	private int				itsBitsPerComponent;
	private int				itsColumns;
	/**
	 * Bytes per pixel, at least one, used as the distance to the left neighbour in the same row.
	 */
	private int				itsPixelBytes;
	private int				itsLineBytes;

	/**
	 * Reconstructed bytes of the previous and current row, swapped at each row end so both buffers
	 * are reused.
	 */
	private int[]				itsPrevLine;
	private int[]				itsCurLine;

	/**
	 * itsState is 0 while waiting for a row's method byte, 1 inside a row, and -1 when prediction
	 * is skipped.
	 */
	private int				itsRow;
	private int				itsState;
	private int				itsMethod;
	private int				itsLineByte;

	/**
	 * Picks whichever of left (a), up (b) or upper-left (c) is closest to a+b-c, with ties going
	 * to a, then b; for a=10, b=20, c=15, p=15, pa=5, pb=5, pc=0, so c is returned.
	 */
	private int PaethPredictor(int a, int b, int c)
		{int p  =  a + b - c;
		int pa =  Math.abs(p - a);
		int pb =  Math.abs(p - b);
		int pc =  Math.abs(p - c);

		if  (pa <= pb && pa <= pc)
			return (a);

		if  (pb <= pc)
			return (b);

		return (c);
		}

	// make sure a line buffer can hold the given index; lines grow
	// with the data actually read, up to the full line length.
	private int[] lineFor(int[] line, int index)
		{if  (index < line.length)
			return (line);

		// Grows to twice the old size plus 16, but never past the line length and never below
		// index+1, so a short stream never allocates a whole huge row.
		long  n  =  Math.min((long)itsLineBytes, line.length * 2L + 16);
		return (Arrays.copyOf(line, (int)Math.max(index + 1L, n)));
		}

	
	/**
	 * Must be called before reading; the decompressor then pulls its input through
	 * readCompressedC.
	 */
	protected void setDecomp(FISTdecompressor d)
		{itsDecomp  =  d;
		ref(itsDecomp);
		itsDecomp.setSource(this);
		}

	public void init(Hashtable		dict,
					 FISTpsReader	interpreter)
		{
		// A missing or negative Predictor leaves prediction off; values 2 to 9 set itsState to -1,
		// so bytes pass through unchanged.
		itsPredictor		= interpreter.getInt(dict, "Predictor");

		if  (itsPredictor > 1)
			{itsColors			= interpreter.getInt(dict, "Colors");
			if  (itsColors < 0)
				{itsColors	=  1;
				}

			itsBitsPerComponent	= interpreter.getInt(dict, "BitsPerComponent");
			if  (itsBitsPerComponent < 0)
				{itsBitsPerComponent	=  8;
				}

			itsColumns			= interpreter.getInt(dict, "Columns");
			if  (itsColumns < 0)
				{itsColumns	=  1;
				}

			// long arithmetic keeps Columns*Colors from overflowing; for example Colors 3, 1 bit
			// and Columns 10 gives pixel bytes (3+7)/8=1 and line bytes (30+7)/8=4.
			long  pixel_bytes  =  itsColors;
			long  line_bytes   =  (long)itsColumns * itsColors;
			// Any depth other than 1, 2 or 4 is treated as one byte per component.
			switch  (itsBitsPerComponent)
				{default:
				case 8:        break;

				case  1:    pixel_bytes  =  (pixel_bytes + 7) / 8;
							line_bytes   =  (line_bytes  + 7) / 8;
							break;

				case  2:    pixel_bytes  =  (pixel_bytes + 3) / 4;
							line_bytes   =  (line_bytes  + 3) / 4;
							break;

				case  4:    pixel_bytes  =  (pixel_bytes + 1) / 2;
							line_bytes   =  (line_bytes  + 1) / 2;
							break;
				}

			itsPixelBytes  =  (int)pixel_bytes;
			itsLineBytes   =  (int)Math.min(line_bytes, Integer.MAX_VALUE);

			// Rows begin empty and grow through lineFor as bytes arrive.
			if  (itsPredictor >= 10)
				{itsPrevLine	=  new int[0];
				itsCurLine		=  new int[0];
				itsRow			=  0;
				itsState		=  0;   // need method byte
				}
			else
				itsState  =  -1;  // skip predictor;
			}
		}

	public void		setInline()
		{if  (itsDecomp != null)
			itsDecomp.setMaxInputSize(1);
		}


	public int readByte()
		{int r;
		
		if  (itsDecomp != null)
			r  =  itsDecomp.readC();
		else
			r  =  readC();

		// the end of data is not predicted: a row cut short ends there
		if  (itsPredictor  >  1 && r >= 0)
			{switch  (itsState)
				{case  0:      itsMethod     =  r;
							   itsLineByte   =  0;

							   if  (itsDecomp != null)
								    r            =  itsDecomp.readC();
							   else
								    r            =  readC();

							   itsState++;
							   if  (r < 0)
								    return (r);

				case  1:     
				
								// Method 1 adds the left byte, 2 the byte above, 3 the average of
								// both, and 4 the Paeth choice; missing neighbours count as 0, and
								// any other method leaves the byte as read.
								switch(itsMethod)
									{case  1:	if (itsLineByte >= itsPixelBytes)
														r  =  (r + itsCurLine[itsLineByte - itsPixelBytes])
																 & 0xff;
								 					break;

									case 2:		if (itsRow  >  0)
														r 	=  (r + itsPrevLine[itsLineByte]) & 0xff;
												break;

									case 3:		{int up	=  0;
												int le  =  0;

												if (itsLineByte >= itsPixelBytes)
													{le   =  itsCurLine[itsLineByte - itsPixelBytes];
													}

												if (itsRow  >  0)
													{up	=  itsPrevLine[itsLineByte];
													}

												r  =  (r  +  (le + up)/2) & 0xff;
												}
												break;

									case 4:		{int a   =  0;
												int b   =  0;
												int c   =  0;

												if  (itsLineByte >= itsPixelBytes)
													{a   =  itsCurLine[itsLineByte - itsPixelBytes];
													}

												if  (itsRow  >  0)
													{b    =  itsPrevLine [itsLineByte];
													if  (itsLineByte >= itsPixelBytes)
														{c   =  itsPrevLine[itsLineByte - itsPixelBytes];
														}
													}

												r    =  (r + (PaethPredictor(a, b, c))) & 0xff;
												break;
												}
									}

								// The left neighbour is read from itsCurLine before this write,
								// and it was always written earlier in the same row.
								itsCurLine  =  lineFor(itsCurLine, itsLineByte);
								itsCurLine[itsLineByte]   =  r;

								itsLineByte++;
								// After a full row the current buffer becomes the previous one, so
								// itsPrevLine[itsLineByte] is always filled when itsRow > 0.
								if (itsLineByte >= itsLineBytes)
									{int[] t		=  itsPrevLine;
									itsPrevLine	=  itsCurLine;
									itsCurLine	=  t;
									itsRow++;          // next row
									itsState		=  0;
									}
								}
			}

		return  (r);
		}

	public FISTdecompressor getDecomp()		 {return (itsDecomp);}


	/**
	 * Called by the decompressor to fetch compressed input from this filter's own source.
	 */
	public int readCompressedC()		 {return (readC());}


	/**
	 * Drops the decompressor and row buffers before the base class releases the source.
	 */
	protected  void  localDestroy()
		{itsDecomp	=  null;
		itsPrevLine	=  null;
		itsCurLine	=  null;

		super.localDestroy();
		}

	}
