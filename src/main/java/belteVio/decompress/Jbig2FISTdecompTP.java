package belteVio.decompress;

/**
 * Text-region parameters of a JBIG2 text region (T.88 6.4): the IAx context sets (times 512
 * at use), the refinement template and AT pixels, and the arithmetic decoder they use.
 */
class Jbig2FISTdecompTP {
	int		IADT, IAFS, IADS, IAIT, IAID, IARI, IARDW, IARDH, IARDX, IARDY;
	int		SBSYMCODELEN, GRcontext, SBSTRIPS, REFCORNER, SBDSOFFSET;
	boolean	SBREFINE, SBRTEMPLATE, TRANSPOSED;
	int		sbr_at_x1, sbr_at_y1, sbr_at_x2, sbr_at_y2;
	JFISTdecompMQ	mq;
}
