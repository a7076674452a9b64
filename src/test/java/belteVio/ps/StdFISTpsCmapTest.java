/*
 * Runs a ToUnicode CMap program through the reader and checks the CMap it leaves as the current
 * "cmap", which maps two-byte codes to text by single entries and by ranges. The same program,
 * attached to a PDF font, turns the codes that font shows into text.
 */
package belteVio.ps;

import junit.framework.TestCase;

/**
 * J18: a ToUnicode CMap program builds the CMap that maps codes to text,
 * and a PDF font shows its text through it.
 */
public class StdFISTpsCmapTest extends TestCase
	{
	static final String CMAP = "/CIDInit /ProcSet findresource begin\n"
			+ "12 dict begin\nbegincmap\n/CIDSystemInfo << /Registry (Adobe) /Ordering (UCS) /Supplement 0 >> def\n"
			+ "/CMapName /Adobe-Identity-UCS def\n/CMapType 2 def\n"
			+ "1 begincodespacerange\n<0000> <FFFF>\nendcodespacerange\n"
			+ "2 beginbfchar\n<0003> <0020>\n<0011> <D835DC9C>\nendbfchar\n"
			+ "2 beginbfrange\n<0024> <0026> <0041>\n<0030> <0031> [<0078> <00790079>]\nendbfrange\n"
			+ "endcmap\nCMapName currentdict /CMap defineresource pop\nend\nend\n";

	public void testToUnicode()
		{BaseFISTpsReader  r  =  BaseFISTpsReaderTest.run(CMAP);
		assertEquals(0, r.getDepth());
		assertEquals(3, r.getDictStackDepth());
		StdFISTpsCmap  m  =  (StdFISTpsCmap)r.getCurrent("cmap");
		// The range from 0x24 counts up from A, so 0x25 gives B. The array range gives x for 0x30
		// and yy for 0x31. 0x32 falls in no entry and adds nothing.
		assertEquals(" \ud835\udc9cABCxyy", m.getText("\0\3\0\021\0\044\0\045\0\046\0\060\0\061\0\062"));
		assertNull(m.getText(0x27));
		assertNotNull(r.findResource("CMap", "Adobe-Identity-UCS"));
		}

	public void testPdfFont()
		{String[]  o  =  PdfReaderTest.objects("BT /F2 10 Tf (\\000\\003\\000\\021\\000\\045) Tj ET");
		String[]  p  =  new String[o.length + 1];
		System.arraycopy(o, 0, p, 0, o.length);
		p[o.length]  =  PdfReaderTest.stream("", CMAP);
		// Object 7's font takes the last object, the CMap stream, as its ToUnicode, so codes 3,
		// 0x11 and 0x25 show as a space, the surrogate pair and B.
		p[6]  =  "<< /Type /Font /Subtype /Type1 /BaseFont /Times-Italic /ToUnicode " + p.length + " 0 R >>";
		PdfReaderTest.has(PdfReaderTest.run(PdfReaderTest.pdf(p, false)), new String[] {"fillText  \ud835\udc9cB false"});
		}
	}
