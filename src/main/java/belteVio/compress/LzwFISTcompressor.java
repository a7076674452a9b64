/*
 * LZW encoder that writes variable-width codes to the sink, with the bit order and the point where
 * the code width grows chosen by setters. The first compress call runs LZWPreEncode, which builds
 * the tables from the settings and emits a clear code, so the setters only take effect before the
 * first byte. LZWEncode extends the current match byte by byte, adds new strings to a table of up
 * to 4096 codes and packs each emitted code through output. flushCompressor emits the pending
 * match and the end code, then pads the last byte.
 */
package belteVio.compress;

/**
 * implementation compression LZW
 */
public class LzwFISTcompressor extends BaseFISTcompressor {

	
	
	private int itsMaxSymbol=255;

	
	private int itsInitialCodeSize=8;
	
	
	private boolean itsCodeOrderLSB=false;


	private boolean itsTiffMode=false;


	private boolean itsPreEncodeDone=false;

	
	private boolean itsPostEncodeDone=false;

	
















	
	










	
	
	/**
	 * Holds code bits not yet written as whole bytes; cur_bits counts how many are valid.
	 */
	private int cur_accum;

	
	
	private int cur_bits;

	
		
	/**
	 * Current code width, starting one bit above the symbol size; the table resets at code 4095,
	 * so the width never passes 12.
	 */
	private int n_bits;
	
	
	private int init_n_bits;

	
	
	private int maxcode;
	
	
	private int maxmaxcode;

	
	
	/**
	 * First code after the literal symbols, e.g. 256 for 8-bit data; eof_code is the next code and
	 * new strings start two above.
	 */
	private int clear_code;

	
	
	private int eof_code;

	
	
	private int code_counter;

	
	
	/**
	 * Each entry packs a string as its prefix code shifted left 12 plus its last byte; literal
	 * entries use bit 30 as their prefix.
	 */
	private int[] string_tab;
	
	
	/**
	 * Per code, a 12-bit link to a child string ending in link_opt1 (high half) or link_opt0 (low
	 * half), so searches for those two byte values can skip ahead.
	 */
	private int[] link_tab;

	
	private int link_opt0;

	
	
	private int link_opt1;

	
	
	/**
	 * The string matched so far, as its code shifted left 12; 1<<30 means no match yet and cannot
	 * equal any code below 4096 shifted left 12.
	 */
	private int cur_prefix;

	
	
	/**
	 * Code of the current prefix whose links may be followed, or -1 after a match found by a plain
	 * scan.
	 */
	private int cur_link;






	

	public LzwFISTcompressor() {
	}
	
	
	
	/**
	 * For example, bits=4 gives symbols 0..15 and 5-bit starting codes; 1 bit is raised to an
	 * initial size of 2, so codes start at 3 bits.
	 */
	public void setBitsPerPixel(int bits) {
		itsMaxSymbol=(1<<bits)-1;
		itsInitialCodeSize=bits;
		if(itsInitialCodeSize<=1) {
			itsInitialCodeSize=2;
		}
	}
	
	
	
	public void setCodeOrderLSB(boolean lsb) {
		itsCodeOrderLSB=lsb;
	}


	
	
	public void setTiffMode(boolean tiff) {
		itsTiffMode=tiff;
	}



	
	
	
	protected void compress(byte[] buf, int offset, int length) {
		
		if(!itsPreEncodeDone) {
			LZWPreEncode();
			itsPreEncodeDone=true;
		}
			
		LZWEncode(buf, offset, length);
	}





	
	
	public void flushCompressor() {

		// Repeated calls write the end code only once. With no data written yet, the clear code
		// goes first, so an empty input still gives a valid stream.
		if(!itsPostEncodeDone) {
			if(!itsPreEncodeDone) compress(null, 0, 0);
			LZWPostEncode();
			itsPostEncodeDone=true;
		}
	}
	
	
	


	
	
	
	/**
	 * LSB order ORs the code above the pending bits and writes the low bytes first; MSB order
	 * shifts left and writes the top eight valid bits. A 9-bit MSB code into an empty accumulator
	 * writes 8 bits and keeps 1 pending.
	 */
	private void output(int code) {

		if(itsCodeOrderLSB) {
			cur_accum|=(code<<cur_bits);
			cur_bits+=n_bits;
			while(cur_bits>=8) {
				itsSink.writeCompressedC(cur_accum&0xff);
				cur_accum>>>=8;
				cur_bits-=8;
			}
		}
		else {
			cur_accum<<=(n_bits);
			cur_accum|=code;
			cur_bits+=n_bits;
			while(cur_bits>=8) {
				itsSink.writeCompressedC((cur_accum>>(cur_bits-8))&0xff);
				cur_bits-=8;
			}
		}
		

	}
	
	
	





	/**
	 * The last partial byte is padded with zero bits; in MSB order the remaining bits are moved to
	 * the top of that byte.
	 */
	private void flush_output() {

		if(itsCodeOrderLSB) {
			while(cur_bits>0) {
				itsSink.writeCompressedC(cur_accum&0xff);
				cur_accum>>>=8;
				cur_bits-=8;
			}
		}
		else if(cur_bits>0) {
			itsSink.writeCompressedC((cur_accum<<(8-cur_bits))&0xff);
		}
		
	}
	
	
	

	
	
	
	private void LZWPreEncode() {

		







		
		cur_bits=0;
		n_bits=itsInitialCodeSize+1;
		init_n_bits=n_bits;

		maxcode=(1<<n_bits)-1;
		maxmaxcode=4095;
		// For 8-bit data this gives 9-bit codes, maxcode 511, clear 256, end 257, and the first
		// new string at 258.
		clear_code=1<<(n_bits-1);
		eof_code=clear_code+1;
		code_counter=clear_code+2;

		string_tab=new int[4096];
		link_tab=new int[string_tab.length];
		link_opt0=0;
		link_opt1=itsMaxSymbol;
		cur_prefix=(1<<30);
		cur_link=-1;
		
		
		
		// Literals 0..clear_code-1 match a single byte with the no-prefix marker.
		for(int i=0;i<clear_code;i++) {
			string_tab[i]=(cur_prefix|i);
			link_tab[i]=0;
		}

		string_tab[clear_code]=-1;
		string_tab[eof_code]=-1;
		output(clear_code);
	
	}




	
	
	private void LZWEncode(byte[] buf, int offset, int limit) {

			
		int i;
		
	






		
		while(limit-->0) {
			int ch=buf[offset++]&0xff;
			int code_value=(cur_prefix|ch);
			// The search starts at the prefix code because every extension was added after its
			// prefix; with no prefix, (1<<30)>>12 masked to 12 bits gives 0.
			int code=((cur_prefix>>12)&0xfff);
			// For the two linked byte values, the search follows link_tab instead of scanning each
			// later code; a link that does not move forward ends it as a miss.
			if(link_tab!=null && (ch==link_opt0 || ch==link_opt1)) {
				while(code<code_counter) {
					if(string_tab[code]==code_value) {
						cur_prefix=(code<<12);
						cur_link=code;
						break;
					}
					else if(cur_link>=0) {
						int next_code=(ch==link_opt1)?(link_tab[code]>>12):(link_tab[code]&0xfff);
						if(next_code>code) {
							code=next_code;
						}
						else {
							code=code_counter;
							break;
						}
					}
					else {
						code++;
					}
				}
			}
			else {
				while(code<code_counter) {
					if(string_tab[code]==code_value) {
						cur_prefix=(code<<12);
						cur_link=-1;
						break;
					}
					code++;
				}
			}
			
			// On a miss, prefix+byte becomes a new code, the prefix code is emitted, and matching
			// restarts from this byte alone.
			if(code>=code_counter) {
				if(link_tab!=null) {
					if(cur_link>=0 && (ch==link_opt0 || ch==link_opt1)) {
						link_tab[cur_link]|=((ch==link_opt1)?(code_counter<<12):code_counter);
					}
					link_tab[code_counter]=0;
				}
				

				string_tab[code_counter++]=code_value;
				output(cur_prefix>>12);
				
				// Once code 4095 has been assigned, a clear code is sent and both the table and
				// the width reset.
				if(code_counter>maxmaxcode) {
					
					output(clear_code);
					code_counter=clear_code+2;
					
					if(link_tab!=null) {
						for(i=0;i<clear_code;i++) {
							link_tab[i]=0;
						}
					}
					
					
					n_bits=init_n_bits;
					maxcode=(1<<n_bits)-1;
				}
				else if(code_counter>(itsTiffMode?maxcode:(maxcode+1))) {
					n_bits++;
					maxcode=(1<<n_bits)-1;
				}
				cur_prefix=(ch<<12);
				cur_link=ch;
			}
		}
		
		
	}





	private void LZWPostEncode() {
		
		// Skipped when no byte was ever encoded, leaving only the clear and end codes.
		if(cur_prefix!=(1<<30)) {
			output(cur_prefix>>12);
			// A decoder adds a table entry after this code, so the end code may need one more bit.
			if((code_counter+1>(itsTiffMode?maxcode:(maxcode+1))) && (n_bits<12)) n_bits++;
		}

		output(eof_code);
		flush_output();
		
		
	}




	
}
