package belteVio.ps.pdf;

/**
 * The mark BI leaves on the stack under an inline image's dictionary; IDop pops down to it.
 * It is not the PostScript mark, so [ ] and << >> inside the dictionary pass over it.
 */
public class FISTpdfMark {
}
