package belteVio.ps;

import belteVio.ByteFISTreader;

import java.util.Hashtable;

import junit.framework.TestCase;

/**
 * J17: PostScript source run through the reader, and the rules it rests on.
 */
public class BaseFISTpsReaderTest extends TestCase
	{
	static ByteFISTreader bytes(final String s)
		{return new ByteFISTreader()
			{int  p  =  0;
			public int readByte()
				{return (p < s.length() ? s.charAt(p++) & 0xff : -1);}
			};
		}

	static BaseFISTpsReader run(String s)
		{BaseFISTpsReader  r  =  new BaseFISTpsReader();
		r.run(bytes(s));
		return (r);
		}

	public void testProgram()
		{BaseFISTpsReader  r  =  run("%!PS\n/inc {1 add} bind def\n"
			+ "/d 2 dict def d begin /x 5 inc def end\n"
			+ "d /x known? pop\n");
		// known? is no operator: the run ends there with d and /x pushed
		assertEquals(2, r.getDepth());
		assertEquals("x", r.peek(0));
		assertEquals(new Integer(6), ((Hashtable)r.peek(1)).get("x"));
		assertNull(r.getCurrentFile());

		r  =  run("[1 (a\\)b\\101\\\n(c)) <41 4> 16#1F -2.5e1 /n {2 {3} true}] aload pop count");
		assertEquals(new Integer(7), r.pop());
		FISTpsArray  p  =  (FISTpsArray)r.pop();
		assertTrue(p.getExec());
		assertEquals(3, p.length());
		assertEquals(new Integer(2), p.get(0));
		assertTrue(((FISTpsArray)p.get(1)).getExec());
		assertEquals("n", r.pop());
		assertEquals(new Double(-25), r.pop());
		assertEquals(new Integer(31), r.pop());
		assertEquals("A@", r.pop().toString());
		assertEquals("a)bA(c)", r.pop().toString());
		assertEquals(new Integer(1), r.pop());
		}

	public void testArithmetic()
		{BaseFISTpsReader  r  =  run("2 3 add 2 0.5 add -1.5 ceiling 3 ceiling 3000000000 -3 abs");
		assertEquals(new Integer(3), r.pop());
		assertEquals(new Double(3e9), r.pop());
		assertEquals(new Integer(3), r.pop());
		assertEquals(new Double(-1), r.pop());
		assertEquals(new Double(2.5), r.pop());
		assertEquals(new Integer(5), r.pop());
		}

	public void testProcedures()
		{// a procedure is built, not run; run through a name it runs each time
		BaseFISTpsReader  r  =  run("/p {{9} 1 2 add} def p /q {p} def");
		assertEquals(2, r.getDepth());
		assertEquals(new Integer(3), r.pop());
		assertTrue(((FISTpsArray)r.pop()).getExec());

		// bind puts operators in place of names, in nested procedures too,
		// but leaves names that are no operators
		r  =  run("/v 1 def {v add {add}} bind");
		FISTpsArray  p  =  (FISTpsArray)r.pop();
		assertTrue(p.get(0) instanceof BaseFISTpsReaderNameOp);
		assertTrue(p.get(1) instanceof belteVio.ps.ops.add_op);
		assertTrue(((FISTpsArray)p.get(2)).get(0) instanceof belteVio.ps.ops.add_op);
		}

	public void testDicts()
		{BaseFISTpsReader  r  =  run("<< /x /a 1 (b) [2] >> 4 dict begin /z 7 def currentdict countdictstack"
			+ " 10 dict begin cleardictstack countdictstack");
		assertEquals(new Integer(3), r.pop());
		assertEquals(new Integer(4), r.pop());
		assertEquals(new Integer(7), ((Hashtable)r.pop()).get("z"));
		Hashtable  d  =  (Hashtable)r.pop();
		// the odd item next to the mark is dropped; string keys are names
		assertEquals(2, d.size());
		assertEquals(new Integer(1), d.get("a"));
		assertTrue(d.get("b") instanceof FISTpsArray);
		assertNull(r.lookup("z"));
		}

	public void testRunEnds()
		{// an unknown operator ends the run, also inside a procedure
		BaseFISTpsReader  r  =  run("/p {1 nosuchop 2} def p 3");
		assertEquals(1, r.getDepth());
		assertNull(r.getCurrentFile());

		// popping the empty stack, ] and cleartomark with no mark end the run
		r  =  run("1 2 ] 4");
		assertEquals(2, r.getDepth());
		r  =  run("1 cleartomark 4");
		assertEquals(0, r.getDepth());
		// closing the current file ends it
		r  =  run("3 currentfile closefile 4");
		assertEquals(1, r.getDepth());

		// the reader can run again afterwards
		r.run(bytes("5 6 add"));
		assertEquals(new Integer(11), r.pop());
		}

	public void testFontsResources()
		{BaseFISTpsReader  r  =  run("<< >> setuserparams mark vmstatus counttomark"
			+ " /F << /FontName /F >> definefont pop /F findfont 12 scalefont [1 0 0 1 0 0] makefont setfont"
			+ " /G findfont /K (v) /Cat defineresource pop /K /Cat findresource /K /Cat resourcestatus");
		assertEquals(Boolean.FALSE, r.pop());
		assertEquals("v", r.pop().toString());
		assertNull(r.pop());
		assertEquals(new Integer(3), r.pop());
		assertEquals(4, r.getDepth());
		assertTrue(r.findFont("F") instanceof Hashtable);
		}

	public void testCharstringFileEnd()
		{// plain 1 2 3 encrypted with r=4330 after lenIV 4 bytes of zeros
		int[]  plain  =  {0, 0, 0, 0, 1, 2, 3};
		StringBuffer  b  =  new StringBuffer();
		int  key  =  4330;
		int  i;
		for (i = 0;  i < plain.length;  i++)
			{int  c  =  (plain[i] ^ (key >> 8)) & 0xff;
			key  =  ((c + key) * 52845 + 22719) & 0xffff;
			b.append((char)c);
			}
		ByteFISTreader  f  =  new BaseFISTpsReaderCharstringFile(bytes(b.toString()), 4);
		assertEquals(1, f.readByte());
		assertEquals(2, f.readByte());
		assertEquals(3, f.readByte());
		assertEquals(-1, f.readByte());
		}
	}
