/*
 * Holds character spacing, word spacing, horizontal scale and rise, each with units where given,
 * plus a character encoding.
 */
package belteVio.imaging;

import belteVio.FISTcharEncoding;

class BaseFISTgraphicDestTextData {
	
	int char_space_units;
	double char_space_value;
	
	int word_space_units;
	double word_space_value;
	
	double horiz_scale;
	
	int rise_units;
	double rise_value;
	
	FISTcharEncoding encoding;
}
