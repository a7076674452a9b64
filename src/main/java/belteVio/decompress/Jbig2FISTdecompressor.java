/*
 * Decodes a JBIG2 (T.88) bitstream into one black-and-white page raster by reading segments in
 * order and acting on each segment's type. Page information fixes the page size. Symbol
 * dictionaries decode glyph bitmaps and keep their exported symbols under their segment number.
 * Text regions place those symbols on the page, and generic regions decode a bitmap directly with
 * arithmetic coding or MMR and copy it in. Shared dictionaries can come first through readGlobals,
 * and they stay in the instance fields for the page read by readBitRaster.
 */
package belteVio.decompress;

import belteVio.ByteFISTreader;
import belteVio.imaging.BitFISTraster;
import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.StdBitFISTraster;

import java.util.Hashtable;
import java.util.Vector;

public class Jbig2FISTdecompressor extends JFISTdecompressor {

	/**
	 * Header fields stay at -1 until their segment is read; most are only stored, and only the
	 * page size and region origin are used later.
	 */
	private int itsSymbolDictFlags = -1;
	private int itsPageWidth = -1;
	private int itsPageHeight = -1;
	private int itsPageXres = -1;
	private int itsPageYres = -1;
	private int itsPageFlags = -1;
	private int itsPageStriping = -1;
	private int itsRegionWidth = -1;
	private int itsRegionHeight = -1;
	private int itsRegionX = -1;
	private int itsRegionY = -1;
	private int itsRegionFlags = -1;
	private int itsTextFlags = -1;
	private int itsTextHuffFlags = -1;
	private int itsGenericRegionFlags = -1;

	/**
	 * Every exported symbol of every dictionary read so far, appended in arrival order; text
	 * regions that refer to no dictionary use this whole list.
	 */
	private StdBitFISTraster[] itsSymbols = null;
	private Hashtable itsDicts = new Hashtable();	// exported symbols by symbol dictionary segment number
	/**
	 * Created lazily by checkPageRaster, and returned by readBitRaster.
	 */
	private StdBitFISTraster itsPageRaster = null;

	/**
	 * Decodes one signed integer from the context set numbered contextSet, which owns 512
	 * contexts. A sign bit comes first, then up to five prefix bits that pick a bit count and
	 * offset, then that many value bits; the context is the running bit history ctx, starting at
	 * 1.
	 */
	private int decodeInt(JFISTdecompMQ mq, int contextSet) {
		int ctx = 1;
		// Each integer procedure gets its own block of 512 contexts, so set 3 begins at context
		// 1536.
		contextSet *= 512;
		int sign = mq.decode(contextSet + ctx);
		ctx = (ctx << 1) | sign;
		int bit1 = mq.decode(contextSet + ctx);
		ctx = (ctx << 1) | bit1;
		int bitCount;
		int offset;
		if (bit1 != 0) {
			int bit2 = mq.decode(contextSet + ctx);
			ctx = (ctx << 1) | bit2;
			if (bit2 != 0) {
				int bit3 = mq.decode(contextSet + ctx);
				ctx = (ctx << 1) | bit3;
				if (bit3 != 0) {
					int bit4 = mq.decode(contextSet + ctx);
					ctx = (ctx << 1) | bit4;
					if (bit4 != 0) {
						int bit5 = mq.decode(contextSet + ctx);
						ctx = (ctx << 1) | bit5;
						if (bit5 != 0) {
							// Each offset is the previous offset plus 2 to the power of the
							// previous bit count, so the ranges follow on without gaps: 0+4=4,
							// 4+16=20, 20+64=84, 84+256=340, 340+4096=4436.
							bitCount = 32;
							offset = 4436;
						}
						else {
							bitCount = 12;
							offset = 340;
						}
					}
					else {
						bitCount = 8;
						offset = 84;
					}
				}
				else {
					bitCount = 6;
					offset = 20;
				}
			}
			else {
				bitCount = 4;
				offset = 4;
			}
		}
		else {
			bitCount = 2;
			offset = 0;
		}
		int bits = 0;
		for (int i = 0; i < bitCount; i++) {
			int bit = mq.decode(contextSet + ctx);
			// Keeps the context within nine bits, and once bit 0x100 is set it stays set, so long
			// values never run past the 512 contexts of the set.
			ctx = ((ctx << 1) & 0x1FF) | (ctx & 0x100) | bit;
			bits = (bits << 1) | bit;
		}
		int value = bits + offset;
		// Example: sign 1, prefix 0, value bits 11 give 3, returned as -3; sign 1 with value 0
		// returns the out-of-band marker that callers compare against.
		if (sign == 1) {
			// negative zero marks the out-of-band value
			if (value == 0)
				return -123456789;
			value = -value;
		}
		return value;
	}

	/**
	 * Decodes a symbol ID of exactly codeLen bits, each bit using as context the bits read so far
	 * behind a leading 1. The set therefore needs 2^codeLen contexts. Example with codeLen 3 and
	 * bits 1,0,1: prev goes 1, 3, 6, 13, and 13 - 8 = 5.
	 */
	private int decodeIaid(JFISTdecompMQ mq, int contextSet, int codeLen) {
		contextSet *= 512;
		int prev = 1;
		for (int count = 0; count < codeLen; count++) {
			prev = (prev << 1) | mq.decode(contextSet + prev);
		}
		// Drops the leading 1 that seeded prev.
		return prev - (1 << codeLen);
	}

	/**
	 * Decodes a generic-region bitmap row by row with the MQ decoder. Contexts begin at ctxBase,
	 * and the neighbour pattern depends on the template 0..3 and the adaptive pixel offsets
	 * at1..at4. Negative sizes return null, and the trailing Object is not read.
	 */
	private StdBitFISTraster decodeBitmap(JFISTdecompMQ mq, int ctxBase, int width, int height, int template,
			boolean tpgdOn, Object unused, int at1x, int at1y, int at2x, int at2y, int at3x, int at3y, int at4x, int at4y) {
		if (width < 0 || height < 0)
			return null;
		// With template 0 and exactly these adaptive offsets, the context comes from the raster's
		// getJbig2CONTEXT instead of being built pixel by pixel, and the raster is made with a
		// different constructor.
		boolean fastMode = (template == 0 &&
				at1x == 3 && at1y == -1 &&
				at2x == -3 && at2y == -1 &&
				at3x == 2 && at3y == -2 &&
				at4x == -2 && at4y == -2);
		StdBitFISTraster bitmap = (fastMode ? new StdBitFISTraster(width, height, 4, 0) : new StdBitFISTraster(width, height));
		int ltp = 0;
		int x, y, ctx, tpgdContext;
		for (y = 0; y < height; y++) {
			if (tpgdOn) {
				tpgdContext = 0;
				switch (template) {
					case 0:
						tpgdContext = 0x9B25;
					break;
					case 1:
						tpgdContext = 0x0795;
					break;
					case 2:
						tpgdContext = 0x00E5;
					break;
					case 3:
						tpgdContext = 0x0195;
					break;
				}
				// With typical prediction on, one bit per row toggles ltp. The context for that
				// bit is a fixed value per template.
				ltp ^= mq.decode(ctxBase + tpgdContext);
				// A row with ltp set copies the row above and reads no pixel bits; row 0 stays
				// blank.
				if (ltp == 1) {
					if (y > 0) {
						for (x = 0; x < width; x++) {
							if (bitmap.getBit(x, y - 1))
								bitmap.setBit(x, y, true);
						}
					}
					continue;
				}
			}
			switch (template) {
				case 0:
					if (fastMode) {
						for (x = 0; x < width; x++) {
							if (mq.decode(ctxBase + bitmap.getJbig2CONTEXT(x, y)) == 1)
								bitmap.setBit(x, y, true);
						}
					}
					else {
						// Builds a 16-bit context: bits 0-3 hold the four pixels to the left, and
						// the rest hold the two rows above plus the four adaptive pixels.
						for (x = 0; x < width; x++) {
							ctx = bitmap.getBit(x - 1, y) ? 0x01 : 0;
							if (bitmap.getBit(x - 2, y)) ctx |= 0x02;
							if (bitmap.getBit(x - 3, y)) ctx |= 0x04;
							if (bitmap.getBit(x - 4, y)) ctx |= 0x08;
							if (bitmap.getBit(x + at1x, y + at1y)) ctx |= 0x10;
							if (bitmap.getBit(x + 2, y - 1)) ctx |= 0x20;
							if (bitmap.getBit(x + 1, y - 1)) ctx |= 0x40;
							if (bitmap.getBit(x, y - 1)) ctx |= 0x80;
							if (bitmap.getBit(x - 1, y - 1)) ctx |= 0x100;
							if (bitmap.getBit(x - 2, y - 1)) ctx |= 0x200;
							if (bitmap.getBit(x + at2x, y + at2y)) ctx |= 0x400;
							if (bitmap.getBit(x + at3x, y + at3y)) ctx |= 0x800;
							if (bitmap.getBit(x + 1, y - 2)) ctx |= 0x1000;
							if (bitmap.getBit(x, y - 2)) ctx |= 0x2000;
							if (bitmap.getBit(x - 1, y - 2)) ctx |= 0x4000;
							if (bitmap.getBit(x + at4x, y + at4y)) ctx |= 0x8000;
							if (mq.decode(ctxBase + ctx) == 1)
								bitmap.setBit(x, y, true);
						}
					}
				break;
				case 1:
					// Template 1 uses a 13-bit context with one adaptive pixel, template 2 a
					// 10-bit one, and template 3 a 10-bit one from a single row above.
					for (x = 0; x < width; x++) {
						ctx = bitmap.getBit(x - 1, y) ? 0x01 : 0;
						if (bitmap.getBit(x - 2, y)) ctx |= 0x02;
						if (bitmap.getBit(x - 3, y)) ctx |= 0x04;
						if (bitmap.getBit(x + at1x, y + at1y)) ctx |= 0x08;
						if (bitmap.getBit(x + 2, y - 1)) ctx |= 0x10;
						if (bitmap.getBit(x + 1, y - 1)) ctx |= 0x20;
						if (bitmap.getBit(x, y - 1)) ctx |= 0x40;
						if (bitmap.getBit(x - 1, y - 1)) ctx |= 0x80;
						if (bitmap.getBit(x - 2, y - 1)) ctx |= 0x100;
						if (bitmap.getBit(x + 2, y - 2)) ctx |= 0x200;
						if (bitmap.getBit(x + 1, y - 2)) ctx |= 0x400;
						if (bitmap.getBit(x, y - 2)) ctx |= 0x800;
						if (bitmap.getBit(x - 1, y - 2)) ctx |= 0x1000;
						if (mq.decode(ctxBase + ctx) == 1)
							bitmap.setBit(x, y, true);
					}
				break;
				case 2:
					for (x = 0; x < width; x++) {
						ctx = bitmap.getBit(x - 1, y) ? 0x01 : 0;
						if (bitmap.getBit(x - 2, y)) ctx |= 0x02;
						if (bitmap.getBit(x + at1x, y + at1y)) ctx |= 0x04;
						if (bitmap.getBit(x + 1, y - 1)) ctx |= 0x08;
						if (bitmap.getBit(x, y - 1)) ctx |= 0x10;
						if (bitmap.getBit(x - 1, y - 1)) ctx |= 0x20;
						if (bitmap.getBit(x - 2, y - 1)) ctx |= 0x40;
						if (bitmap.getBit(x + 1, y - 2)) ctx |= 0x80;
						if (bitmap.getBit(x, y - 2)) ctx |= 0x100;
						if (bitmap.getBit(x - 1, y - 2)) ctx |= 0x200;
						if (mq.decode(ctxBase + ctx) == 1)
							bitmap.setBit(x, y, true);
					}
				break;
				case 3:
					for (x = 0; x < width; x++) {
						ctx = bitmap.getBit(x - 1, y) ? 0x01 : 0;
						if (bitmap.getBit(x - 2, y)) ctx |= 0x02;
						if (bitmap.getBit(x - 3, y)) ctx |= 0x04;
						if (bitmap.getBit(x - 4, y)) ctx |= 0x08;
						if (bitmap.getBit(x + at1x, y + at1y)) ctx |= 0x10;
						if (bitmap.getBit(x + 1, y - 1)) ctx |= 0x20;
						if (bitmap.getBit(x, y - 1)) ctx |= 0x40;
						if (bitmap.getBit(x - 1, y - 1)) ctx |= 0x80;
						if (bitmap.getBit(x - 2, y - 1)) ctx |= 0x100;
						if (bitmap.getBit(x - 3, y - 1)) ctx |= 0x200;
						if (mq.decode(ctxBase + ctx) == 1)
							bitmap.setBit(x, y, true);
					}
				break;
			}
		}
		return bitmap;
	}

	/** A bitmap coded with MMR (T.88 6.2.6): T.6 rows, 1 = black. */
	private StdBitFISTraster decodeMmr(int width, int height) {
		if (width < 0 || height < 0)
			return null;
		StdBitFISTraster bitmap = new StdBitFISTraster(width, height);
		// Pulls compressed bytes from this decompressor's own stream through readByte, so the MMR
		// data is consumed from the current segment.
		CcittFISTdecompressor ccitt = new CcittFISTdecompressor(4, true, width);
		ccitt.setSource(new FISTdecompSource() {
			public int readCompressedC() {
				return readByte();
			}
		});
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x += 8) {
				// Each readC gives eight pixels with the high bit first. A zero or negative value
				// leaves all eight pixels off.
				int b = ccitt.readC();
				for (int i = 0; i < 8; i++)
					bitmap.setBit(x + i, y, b > 0 && (b & (0x80 >> i)) != 0);
			}
		}
		ccitt.destroy();
		return bitmap;
	}

	/**
	 * Refinement decoding of target against reference. A target pixel (x, y) is compared with
	 * reference pixel (x - refDx, y - refDy) and its neighbours. With template true the context is
	 * 10 bits and ignores the adaptive offsets; otherwise it is 13 bits, with atX1/atY1 applied to
	 * the target and atX2/atY2 to the reference.
	 */
	private void decodeRefinement(JFISTdecompMQ mq, int ctxBase, boolean template, BitFISTraster reference,
			int atX1, int atY1, int atX2, int atY2, StdBitFISTraster target, int refDx, int refDy) {
		int width = target.getWidth();
		int height = target.getHeight();
		int x, y, ctx;
		for (y = 0; y < height; y++) {
			if (template) {
				for (x = 0; x < width; x++) {
					ctx = target.getBit(x - 1, y) ? 0x01 : 0;
					if (target.getBit(x + 1, y - 1)) ctx |= 0x02;
					if (target.getBit(x, y - 1)) ctx |= 0x04;
					if (target.getBit(x - 1, y - 1)) ctx |= 0x08;
					if (reference.getBit(x - refDx + 1, y - refDy + 1)) ctx |= 0x10;
					if (reference.getBit(x - refDx, y - refDy + 1)) ctx |= 0x20;
					if (reference.getBit(x - refDx + 1, y - refDy)) ctx |= 0x40;
					if (reference.getBit(x - refDx, y - refDy)) ctx |= 0x80;
					if (reference.getBit(x - refDx - 1, y - refDy)) ctx |= 0x100;
					if (reference.getBit(x - refDx, y - refDy - 1)) ctx |= 0x200;
					if (mq.decode(ctxBase + ctx) == 1)
						target.setBit(x, y, true);
				}
			}
			else {
				for (x = 0; x < width; x++) {
					ctx = target.getBit(x - 1, y) ? 0x01 : 0;
					if (target.getBit(x + 1, y - 1)) ctx |= 0x02;
					if (target.getBit(x, y - 1)) ctx |= 0x04;
					if (target.getBit(x + atX1, y + atY1)) ctx |= 0x08;
					if (reference.getBit(x - refDx + 1, y - refDy + 1)) ctx |= 0x10;
					if (reference.getBit(x - refDx, y - refDy + 1)) ctx |= 0x20;
					if (reference.getBit(x - refDx - 1, y - refDy + 1)) ctx |= 0x40;
					if (reference.getBit(x - refDx + 1, y - refDy)) ctx |= 0x80;
					if (reference.getBit(x - refDx, y - refDy)) ctx |= 0x100;
					if (reference.getBit(x - refDx - 1, y - refDy)) ctx |= 0x200;
					if (reference.getBit(x - refDx + 1, y - refDy - 1)) ctx |= 0x400;
					if (reference.getBit(x - refDx, y - refDy - 1)) ctx |= 0x800;
					if (reference.getBit(x - refDx + atX2, y - refDy + atY2)) ctx |= 0x1000;
					if (mq.decode(ctxBase + ctx) == 1)
						target.setBit(x, y, true);
				}
			}
		}
	}

	private int getNumSymbols() {
		if (itsSymbols == null)
			return 0;
		return itsSymbols.length;
	}

	private static StdBitFISTraster[] join(StdBitFISTraster[] a, StdBitFISTraster[] b) {
		StdBitFISTraster[] r = new StdBitFISTraster[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/**
	 * Passes each symbol to ref, then appends the array to itsSymbols, keeping dictionary order
	 * for text regions that refer to no dictionary.
	 */
	private void addSymbols(StdBitFISTraster[] syms) {
		for (int i = 0; i < syms.length; i++)
			ref(syms[i]);
		if (itsSymbols == null)
			itsSymbols = syms;
		else
			itsSymbols = join(itsSymbols, syms);
	}

	/**
	 * Creates the page raster only once a page information segment has given a positive width and
	 * height. A region that arrives before that finds the raster still null and is not drawn.
	 */
	private void checkPageRaster() {
		if (itsPageRaster == null && itsPageWidth > 0 && itsPageHeight > 0) {
			itsPageRaster = new StdBitFISTraster(itsPageWidth, itsPageHeight);
			ref(itsPageRaster);
			itsPageRaster.setCompositeMode(FISTgraphicDest.MODE_MULTIPLY);
		}
	}

	/**
	 * Lays out the contexts of one text region. Nine 512-context integer sets come first, from
	 * IADT to IARDY, then the IAID set of 2^SBSYMCODELEN contexts, then the refinement contexts,
	 * and the MQ decoder is sized to that total. When mq is given, the new decoder is built from
	 * it instead of from this stream.
	 */
	private void completeTP(Jbig2FISTdecompTP tp, int numSyms, JFISTdecompMQ mq) {
		int nextIAidx = 0;
		tp.IADT = nextIAidx++;
		tp.IAFS = nextIAidx++;
		tp.IADS = nextIAidx++;
		tp.IAIT = nextIAidx++;
		tp.IAID = 0;
		tp.SBSYMCODELEN = 0;
		tp.IARI = nextIAidx++;
		tp.IARDW = nextIAidx++;
		tp.IARDH = nextIAidx++;
		tp.IARDX = nextIAidx++;
		tp.IARDY = nextIAidx++;
		int size = 0;
		// SBSYMCODELEN becomes the smallest n with 2^n >= numSyms, capped at 31: 5 symbols give 3,
		// and 0 or 1 symbol gives 0.
		if (tp.IAID >= 0) {
			while (tp.SBSYMCODELEN < 31 && (1 << tp.SBSYMCODELEN) < numSyms)
				tp.SBSYMCODELEN++;
			size += 1 << tp.SBSYMCODELEN;
			tp.IAID = nextIAidx;
		}
		if (tp.SBREFINE) {
			// Refinement contexts follow the IAID block: 2^10 for template 1, 2^13 for template 0.
			tp.GRcontext = nextIAidx * 512 + size;
			size += (1 << (tp.SBRTEMPLATE ? 10 : 13));
		}
		if (mq != null) {
			tp.mq = new JFISTdecompMQ(nextIAidx * 512 + size, mq);
		}
		else {
			tp.mq = new JFISTdecompMQ(nextIAidx * 512 + size, this);
		}
	}

	/**
	 * Decodes a text region of instances symbols from syms and draws each at its decoded position
	 * offset by destX, destY. It stops early on an invalid or missing symbol ID or a negative
	 * refined size. The instance count is only checked between strips, so a strip runs to its
	 * out-of-band value.
	 */
	private void doText(Jbig2FISTdecompTP tp, StdBitFISTraster[] syms, int instances, StdBitFISTraster pageRaster, int destX, int destY) {
		if (syms == null)
			return;
		int placed = 0;
		int wasFirst;
		int curS;
		int deltaS;
		int curT;
		int deltaT;
		int imageID;
		int refine;
		deltaT = decodeInt(tp.mq, tp.IADT);
		// The first IADT value sets the starting strip position, negated and scaled by SBSTRIPS,
		// before each strip adds its own delta.
		int stripT = -deltaT * tp.SBSTRIPS;
		int firstS = 0;
		for (placed = 0; placed < instances;) {
			deltaT = decodeInt(tp.mq, tp.IADT);
			stripT += deltaT * tp.SBSTRIPS;
			curS = 0;
			wasFirst = 1;
			for (;;) {
				if (wasFirst == 1) {
					// The first symbol of a strip is placed relative to the first one of the
					// previous strip, since firstS carries over between strips.
					firstS += decodeInt(tp.mq, tp.IAFS);
					curS = firstS;
					wasFirst = 0;
				}
				else {
					deltaS = decodeInt(tp.mq, tp.IADS);
					// out-of-band value ends the strip
					if (deltaS == -123456789)
						break;
					// Later symbols move by the decoded gap plus the signed SBDSOFFSET from the
					// region flags.
					curS += deltaS + tp.SBDSOFFSET;
				}
				if (tp.SBSTRIPS == 1)
					curT = 0;
				else
					curT = decodeInt(tp.mq, tp.IAIT);
				int t = stripT + curT;
				imageID = decodeIaid(tp.mq, tp.IAID, tp.SBSYMCODELEN);
				// An out-of-range ID abandons the rest of the region, not just this symbol.
				if (imageID < 0 || imageID >= syms.length)
					return;
				BitFISTraster sym = syms[imageID];
				if (sym == null)
					return;

				refine = 0;
				if (tp.SBREFINE) {
					refine = decodeInt(tp.mq, tp.IARI);
				}
				if (refine != 0) {
					int rdw = decodeInt(tp.mq, tp.IARDW);
					int rdh = decodeInt(tp.mq, tp.IARDH);
					int rdx = decodeInt(tp.mq, tp.IARDX);
					int rdy = decodeInt(tp.mq, tp.IARDY);
					// The refined size is the symbol size plus the decoded deltas. The reference
					// shift adds half of each size delta, rounded down by >>, so rdw = -3 adds -2.
					int refWidth = sym.getWidth() + rdw;
					int refHeight = sym.getHeight() + rdh;
					if (refWidth < 0 || refHeight < 0)
						return;
					StdBitFISTraster refined = new StdBitFISTraster(refWidth, refHeight);
					refined.setCompositeMode(FISTgraphicDest.MODE_MULTIPLY);
					decodeRefinement(tp.mq, tp.GRcontext, tp.SBRTEMPLATE, sym, tp.sbr_at_x1, tp.sbr_at_y1,
							tp.sbr_at_x2, tp.sbr_at_y2, refined, rdx + (rdw >> 1), rdy + (rdh >> 1));
					sym = refined;
				}

				int x = 0;
				int y = 0;

				// curS is kept at the far edge of the symbol in the s direction. For REFCORNER 2
				// or 3 it moves forward before placement, for 0 or 1 after it. Example: curS 10,
				// width 5 gives x = 10 and then curS 14 with corner 0, or curS 14 and then x =
				// 14-5+1 = 10 with corner 2.
				if (!(tp.TRANSPOSED) && tp.REFCORNER > 1)
					curS += sym.getWidth() - 1;
				else if (tp.TRANSPOSED && ((tp.REFCORNER & 1) == 0))
					curS += sym.getHeight() - 1;

				// position of the symbol relative to its reference corner
				if (!tp.TRANSPOSED) {
					switch (tp.REFCORNER) {
						case 0:
							x = curS;
							y = t - sym.getHeight() + 1;
						break;
						case 1:
							x = curS;
							y = t;
						break;
						case 2:
							x = curS - sym.getWidth() + 1;
							y = t - sym.getHeight() + 1;
						break;
						case 3:
							x = curS - sym.getWidth() + 1;
							y = t;
						break;
					}
				}
				else {
					switch (tp.REFCORNER) {
						case 0:
							y = curS;
							x = t - sym.getHeight() + 1;
						break;
						case 1:
							y = curS;
							x = t;
						break;
						case 2:
							y = curS - sym.getWidth() + 1;
							x = t - sym.getHeight() + 1;
						break;
						case 3:
							y = curS - sym.getWidth() + 1;
							x = t;
						break;
					}
				}

				if (sym != null && pageRaster != null) {
					sym.getBits(0, 0, sym.getWidth(), sym.getHeight(),
							pageRaster, destX + x, destY + y);
				}

				if (!(tp.TRANSPOSED) && tp.REFCORNER < 2)
					curS += sym.getWidth() - 1;
				else if (tp.TRANSPOSED && ((tp.REFCORNER & 1) != 0)) {
					curS += sym.getHeight() - 1;
				}
				placed++;
			}
		}
	}

	/**
	 * Reads a text region segment's header and draws the region on the page raster at the region
	 * origin. The flags word holds refinement in bit 1, refinement template in bit 15, log2 of the
	 * strip size in bits 2-3, the reference corner in bits 4-5, transposition in bit 6 and a 5-bit
	 * signed DS offset in bits 10-14.
	 */
	private void processText(StdBitFISTraster[] syms) {
		itsRegionWidth = readDWord();
		itsRegionHeight = readDWord();
		itsRegionX = readDWord();
		itsRegionY = readDWord();
		itsRegionFlags = readByte();
		Jbig2FISTdecompTP tp = new Jbig2FISTdecompTP();
		itsTextFlags = readWord();
		tp.SBREFINE = (itsTextFlags & 2) != 0;
		tp.SBRTEMPLATE = (itsTextFlags & 0x8000) != 0;
		tp.SBSTRIPS = 1 << ((itsTextFlags >> 2) & 3);
		tp.REFCORNER = (itsTextFlags >> 4) & 3;
		tp.TRANSPOSED = (itsTextFlags & 0x40) != 0;
		tp.SBDSOFFSET = (itsTextFlags >> 10) & 0x1F;
		// Sign-extends the 5-bit field: 31 becomes -1, and 16 becomes -16.
		if (tp.SBDSOFFSET >= 16) tp.SBDSOFFSET -= 32;
		if ((itsTextFlags & 1) != 0) {
			itsTextHuffFlags = readWord();
		}
		// Refinement adaptive offsets are present only with refinement template 0, as signed
		// bytes.
		if (tp.SBREFINE && !tp.SBRTEMPLATE) {
			tp.sbr_at_x1 = (byte) readByte();
			tp.sbr_at_y1 = (byte) readByte();
			tp.sbr_at_x2 = (byte) readByte();
			tp.sbr_at_y2 = (byte) readByte();
		}
		int instances = readDWord();
		// no symbol dictionary referred to: the symbols of all dictionaries so far
		if (syms.length == 0)
			syms = itsSymbols;
		// With neither referred nor earlier symbols there is nothing to place and the region is
		// not decoded.
		if (syms == null)
			return;
		completeTP(tp, syms.length, null);
		checkPageRaster();
		doText(tp, syms, instances, itsPageRaster, itsRegionX, itsRegionY);
	}

	/**
	 * Reads one segment header and its data. Returns false when the segment number read is
	 * negative, which ends the loops in readGlobals and readBitRaster. pushCount and popCount wrap
	 * the data part with the header's data length.
	 */
	private boolean readSeg() {
		int segNumber = readDWord();
		if (segNumber < 0)
			return false;
		int flagsByte = readByte();
		int segType = flagsByte & 0x3F;
		boolean longPageAssoc = (flagsByte & 0x40) != 0;
		int refByte = readByte();
		// The top three bits give up to four referred segments; a larger value switches to the
		// long form.
		int refCount = refByte >> 5;
		if (refCount > 4) {
			refCount = readDWord(refByte & 0x1F);
			// Long form: skips the retention flag bytes, one bit per referred segment plus one, so
			// 10 referred segments skip 18/8 = 2 bytes.
			skipBytes((refCount + 8) / 8);
		}
		// the symbols exported by the referred-to symbol dictionaries, in referred order
		StdBitFISTraster[] inSyms = new StdBitFISTraster[0];
		for (int i = 0; i < refCount; i++) {
			int refSeg;
			// Referred segment numbers take 1, 2 or 4 bytes depending on this segment's own
			// number. Referrals to anything other than a stored dictionary add no symbols.
			if (segNumber <= 256)
				refSeg = readByte();
			else if (segNumber <= 65536)
				refSeg = readWord();
			else
				refSeg = readDWord();
			StdBitFISTraster[] refSyms = (StdBitFISTraster[]) itsDicts.get(new Integer(refSeg));
			if (refSyms != null)
				inSyms = join(inSyms, refSyms);
		}
		int pageAssociation = (longPageAssoc ? readDWord() : readByte());
		int dataLength = readDWord();
		pushCount(dataLength);
		switch (segType) {
			case 0: {
				// Symbol dictionary. The flags give Huffman coding in bit 0, refinement/aggregate
				// coding in bit 1, the generic template in bits 10-11 (held in sdHuffSelect) and
				// the refinement template in bit 12.
				itsSymbolDictFlags = readWord();
				boolean sdHuff = (itsSymbolDictFlags & 1) != 0;
				boolean sdRefAgg = (itsSymbolDictFlags & 2) != 0;
				int sdHuffSelect = (itsSymbolDictFlags >> 10) & 3;
				byte at1x = 0, at1y = 0, at2x = 0, at2y = 0, at3x = 0, at3y = 0, at4x = 0, at4y = 0;
				// Adaptive offsets appear only when arithmetic coded: template 0 gives four pairs,
				// the others one pair.
				if (!sdHuff) {
					at1x = (byte) readByte();
					at1y = (byte) readByte();
					if (sdHuffSelect == 0) {
						at2x = (byte) readByte();
						at2y = (byte) readByte();
						at3x = (byte) readByte();
						at3y = (byte) readByte();
						at4x = (byte) readByte();
						at4y = (byte) readByte();
					}
				}
				byte refAt1x = 0, refAt1y = 0, refAt2x = 0, refAt2y = 0;
				boolean refTemplate = (itsSymbolDictFlags & 0x1000) != 0;
				if (sdRefAgg) {
					if (!refTemplate) {
						refAt1x = (byte) readByte();
						refAt1y = (byte) readByte();
						refAt2x = (byte) readByte();
						refAt2y = (byte) readByte();
					}
				}
				int sdNumExSyms = readDWord();
				int sdNumNewSyms = readDWord();
				// A negative new-symbol count ends segment reading; popCount still closes the data
				// length pushed above.
				if (sdNumNewSyms < 0) {
					popCount();
					return false;
				}
				// Integer context sets are numbered in order: DH 0, DW 1, BMSize 2, NumRefInst 3,
				// Ex 4, and with aggregation RDX 5 and RDY 6. The IAID set is then numbered ctr,
				// and the generic and refinement contexts follow.
				int ctr = 0;
				int ctxDh = ctr++;
				int ctxDw = ctr++;
				int ctxBMSize = ctr++;
				int ctxNumRefInst = ctr++;
				int ctxEx = ctr++;
				int ctxIaid = -1;
				int symCodeLen = 0;
				int ctxRdx = -1;
				int ctxRdy = -1;
				if (sdRefAgg) {
					// The ID length covers the input and new symbols together: 3 input plus 6 new
					// gives 9, so 4 bits.
					int symCount = inSyms.length + sdNumNewSyms;
					while (symCodeLen < 31 && (1 << symCodeLen) < symCount)
						symCodeLen++;
					ctxIaid = 0;
					ctxRdx = ctr++;
					ctxRdy = ctr++;
				}
				int contextSet = 0;
				if (ctxIaid >= 0) {
					contextSet += 1 << symCodeLen;
					ctxIaid = ctr;
				}
				// Example without aggregation, template 0: ctr is 5, the generic contexts start at
				// 2560, and the decoder holds 2560 + 65536 contexts.
				int bitmapCtxBase = ctr * 512 + contextSet;
				switch (sdHuffSelect) {
					case 0:
						contextSet += 1 << 16;
					break;
					case 1:
						contextSet += 1 << 13;
					break;
					case 2:
					case 3:
						contextSet += 1 << 10;
					break;
				}
				int refCtxBase = ctr * 512 + contextSet;
				if (sdRefAgg) {
					contextSet += 1 << (refTemplate ? 10 : 13);
				}
				JFISTdecompMQ mq = new JFISTdecompMQ(ctr * 512 + contextSet, this);
				StdBitFISTraster[] syms = new StdBitFISTraster[sdNumNewSyms];
				int heightCur = 0;
				int nsyms = 0;
				int dw, symWidth, symX;
				int firstSymInStrip;
				Jbig2FISTdecompTP tp = null;
				while (nsyms < sdNumNewSyms) {
					// Each height class adds its height delta to the running height, then reads
					// widths until an out-of-band value.
					heightCur += decodeInt(mq, ctxDh);
					symWidth = 0;
					symX = 0;
					firstSymInStrip = nsyms;
					for (;;) {
						dw = decodeInt(mq, ctxDw);
						// out-of-band value ends the height class, after its last symbol too (T.88 6.5.5)
						if (dw == -123456789 || nsyms >= sdNumNewSyms) break;
						symWidth += dw;
						symX += symWidth;
						// A negative running width ends the height class.
						if (symWidth < 0) break;
						if (sdRefAgg) {
							StdBitFISTraster bitmap = null;
							// A zero-sized symbol stays null in syms. It is still counted, so
							// later IDs keep their positions.
							if (symWidth > 0 && heightCur > 0) {
								bitmap = new StdBitFISTraster(symWidth, heightCur);
								bitmap.setCompositeMode(FISTgraphicDest.MODE_MULTIPLY);
							}
							int numInstances = decodeInt(mq, ctxNumRefInst);
							// one set of text-region statistics serves both kinds of refinement (T.88 6.5.8.2)
							if (tp == null) {
								tp = new Jbig2FISTdecompTP();
								tp.SBREFINE = true;
								tp.SBRTEMPLATE = refTemplate;
								tp.sbr_at_x1 = refAt1x;
								tp.sbr_at_y1 = refAt1y;
								tp.sbr_at_x2 = refAt2x;
								tp.sbr_at_y2 = refAt2y;
								tp.SBSTRIPS = 1;
								tp.REFCORNER = 1;
								tp.TRANSPOSED = false;
								tp.SBDSOFFSET = 0;
								completeTP(tp, inSyms.length + sdNumNewSyms, mq);
							}
							// More than one instance builds the symbol as a small text region over
							// the symbols known so far. Exactly one decodes a single refinement of
							// a chosen symbol at the decoded offset.
							if (numInstances > 1) {
								// the aggregate sees the earlier symbols followed by the new ones so far
								StdBitFISTraster[] known = new StdBitFISTraster[inSyms.length + nsyms];
								System.arraycopy(inSyms, 0, known, 0, inSyms.length);
								System.arraycopy(syms, 0, known, inSyms.length, nsyms);
								doText(tp, known, numInstances, bitmap, 0, 0);
							}
							else {
								int refId = decodeIaid(tp.mq, tp.IAID, tp.SBSYMCODELEN);
								int rdx = decodeInt(tp.mq, tp.IARDX);
								int rdy = decodeInt(tp.mq, tp.IARDY);
								StdBitFISTraster refSymbol = null;
								int numOld = inSyms.length;
								// IDs below the input count pick an input symbol, and larger ones
								// a new symbol already decoded; others leave refSymbol null and
								// the bitmap blank.
								if (refId >= 0 && refId < numOld)
									refSymbol = inSyms[refId];
								else if (refId >= numOld && refId - numOld < nsyms)
								  refSymbol = syms[refId - numOld];
								if (bitmap != null && refSymbol != null)
									decodeRefinement(tp.mq, tp.GRcontext, refTemplate, refSymbol, refAt1x, refAt1y, refAt2x, refAt2y,
											bitmap, rdx, rdy);
							}
							syms[nsyms++] = bitmap;
						}
						else
							syms[nsyms++] = decodeBitmap(mq, bitmapCtxBase, symWidth, heightCur,
									sdHuffSelect, false, null, at1x, at1y, at2x, at2y, at3x, at3y, at4x, at4y);
					}
				}

				// export flags (T.88 6.5.10): runs over the input symbols then the new ones, alternating
				// from not exported; the exported symbols keep that order
				StdBitFISTraster[] all = join(inSyms, syms);
				Vector exported = new Vector();
				boolean exFlag = false;
				// Each decoded run length covers that many symbols, and the flag flips after every
				// run. Example: 2 input and 3 new symbols with runs 2 and 3 exports only the three
				// new ones. A new symbol that is not exported is destroyed, while an input symbol
				// is left to its own dictionary.
				for (int exIndex = 0; exIndex < all.length; exFlag = !exFlag) {
					for (int run = decodeInt(mq, ctxEx); run > 0 && exIndex < all.length; run--, exIndex++) {
						if (exFlag)
							exported.addElement(all[exIndex]);
						else if (exIndex >= inSyms.length && all[exIndex] != null)
							all[exIndex].destroy();
					}
				}
				StdBitFISTraster[] exSyms = new StdBitFISTraster[exported.size()];
				exported.copyInto(exSyms);
				// Stored under this segment's number so that later segments can refer to it, and
				// appended to the list used by regions that refer to no dictionary.
				itsDicts.put(new Integer(segNumber), exSyms);
				addSymbols(exSyms);
				break;
			}
			case 48: {
				// Page information: only width and height are used, and only when checkPageRaster
				// first creates the raster.
				itsPageWidth = readDWord();
				itsPageHeight = readDWord();
				itsPageXres = readDWord();
				itsPageYres = readDWord();
				itsPageFlags = readByte();
				itsPageStriping = readWord();
			}
			break;
			case 38:
			case 39: {
				itsRegionWidth = readDWord();
				itsRegionHeight = readDWord();
				itsRegionX = readDWord();
				itsRegionY = readDWord();
				itsRegionFlags = readByte();
				itsGenericRegionFlags = readByte();
				// Generic region. The flags give MMR in bit 0, the template in bits 1-2 and
				// typical prediction in bit 3. Adaptive offsets are read only without MMR.
				boolean mmr = (itsGenericRegionFlags & 1) != 0;
				int template = (itsGenericRegionFlags >> 1) & 3;
				boolean tpgdOn = (itsGenericRegionFlags & 8) != 0;
				byte at1x = 0, at1y = 0, at2x = 0, at2y = 0, at3x = 0, at3y = 0, at4x = 0, at4y = 0;
				if (!mmr) {
					at1x = (byte) readByte();
					at1y = (byte) readByte();
					if (template == 0) {
						at2x = (byte) readByte();
						at2y = (byte) readByte();
						at3x = (byte) readByte();
						at3y = (byte) readByte();
						at4x = (byte) readByte();
						at4y = (byte) readByte();
					}
				}
				int ctr = 0;
				int contextSet = 0;
				// The generic contexts start at 0, and the decoder is sized for the template's
				// 2^16, 2^13 or 2^10 contexts.
				int bitmapCtxBase = ctr * 512 + contextSet;
				switch (template) {
					case 0:
						contextSet += 1 << 16;
					break;
					case 1:
						contextSet += 1 << 13;
					break;
					case 2:
					case 3:
						contextSet += 1 << 10;
					break;
				}
				JFISTdecompMQ mq = (mmr ? null : new JFISTdecompMQ(ctr * 512 + contextSet, this));
				BitFISTraster traster = (mmr ? decodeMmr(itsRegionWidth, itsRegionHeight) :
						decodeBitmap(mq, bitmapCtxBase, itsRegionWidth, itsRegionHeight,
						template, tpgdOn, null, at1x, at1y, at2x, at2y, at3x, at3y, at4x, at4y));
				// A null bitmap from a negative size is skipped. Otherwise it is copied onto the
				// page raster at the region origin and then destroyed.
				if (traster != null) {
					checkPageRaster();
					if (itsPageRaster != null) {
						traster.getBits(0, 0, traster.getWidth(), traster.getHeight(),
								itsPageRaster, itsRegionX, itsRegionY);
					}
					traster.destroy();
				}
			}
			break;
			case 4:
			case 6:
			case 7: {
				// Text region segments, drawn with the symbols of the dictionaries this segment
				// refers to.
				processText(inSyms);
			}
			break;
			// No data is read for these types.
			case 49:
			case 51:
			break;
			// One DWord is read and dropped.
			case 50: {
				readDWord();
			}
			break;
			// Other types are reported on standard output, and their data is left to popCount.
			default:
			System.out.println("UNKNOWN SEG TYPE=" + segType + " LEN=" + dataLength);
			break;
		}
		popCount();
		return true;
	}

	/**
	 * Reads segments from the given reader until a negative segment number, then returns to the
	 * normal source. Dictionaries decoded here stay in itsDicts and itsSymbols for the page read
	 * afterwards.
	 */
	public void readGlobals(ByteFISTreader reader) {
		setOverride(reader);
		while (readSeg()) {/* NOP */}
		clearOverride();
	}

	/**
	 * Reads every remaining segment and returns the page raster. This is null if no page
	 * information with a positive size came before the regions.
	 */
	public BitFISTraster readBitRaster() {
		while (readSeg()) {/* NOP */}
		return itsPageRaster;
	}

	/**
	 * Drops the symbol lists, dictionaries and page raster before the parent's cleanup.
	 */
	protected void localDestroy() {
		if (itsSymbols != null) {
			for (int i = 0; i < itsSymbols.length; i++)
				itsSymbols[i] = null;
			itsSymbols = null;
		}
		itsDicts.clear();
		itsPageRaster = null;
		super.localDestroy();
	}

}
