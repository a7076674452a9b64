/*
 * Decrypts a byte stream by XOR with the high byte of a running key.
 */
package belteVio.ps;

import belteVio.ByteFISTreader;

class BaseFISTpsReaderCharstringFile implements ByteFISTreader
	{private ByteFISTreader itsInput;
	private int		itsR;

	BaseFISTpsReaderCharstringFile(ByteFISTreader  in,  int  start)
		{itsInput  =  in;
		// Only the low 16 bits of itsR affect output, and int overflow in the update leaves those
		// bits as in mod-65536 arithmetic.
		itsR	 =  4330;

		// The skipped leading bytes are still decrypted so that the key advances past them.
		while  (start-- > 0)
			readByte();
		}

	// read and decode next byte
	public int readByte()
		{int  in, out;

		in   =  itsInput.readByte();
		if  (in < 0)
			return (-1);

		out  =  in ^ ((itsR >> 8) & 0xff);
		// The key is updated from the encrypted input byte, not from the decrypted output.
		itsR =  ((in + itsR) * 52845) +
				22719;

		return(out);
		}
	}
