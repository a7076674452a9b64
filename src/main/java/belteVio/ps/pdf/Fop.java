package belteVio.ps.pdf;

/**
 * PDF F, the old spelling of f.
 */
public class Fop extends f_op {
}
