/*
 * Stores, for each channel, a list of band groups indexed by resolution, with four band slots in
 * each group. A channel's list is created only when makeBand first needs it, and so is each
 * resolution's group. getBand only reads and never allocates, so it returns null for anything not
 * yet made.
 */
package belteVio.imaging;

import java.util.Vector;

class BaseDWTFISTrasterTile {
	
	int x, y, w, h;
	
	int chan_transformations[];
	Vector chan_res_bands[];
	
	BaseDWTFISTrasterTile (int chan_count) {
		
		chan_transformations = new int [chan_count];
		chan_res_bands = new Vector [chan_count];
		
	}
		
	Vector getMakeResBands (int c) {
		
		Vector res_bands = chan_res_bands[c];
		
		if (res_bands == null) {
			
			res_bands = new Vector (); 
			
			chan_res_bands[c] = res_bands;
			
		}
		return res_bands;
	}
	
	BaseDWTFISTrasterBand[] getMakeBands (Vector res_bands, int r) {
		
		BaseDWTFISTrasterBand bands[] = null;
		
		if (r < res_bands.size()) {
			
			bands = (BaseDWTFISTrasterBand []) res_bands.elementAt (r);
		}
		else {			
			
			// Growing the list to r + 1 fills any skipped resolutions with null, which is why the
			// check below and getBand both allow for null entries.
			res_bands.setSize (r + 1);
		}		
		if (bands == null) {
			
			// Each resolution holds four slots, so any b of 4 or more makes makeBand throw
			// ArrayIndexOutOfBoundsException.
			bands = new BaseDWTFISTrasterBand[4];
			res_bands.setElementAt (bands, r);
		}
		return bands;
	}
	
	BaseDWTFISTrasterBand makeBand (int c, int r, int b) {

		Vector res_bands = getMakeResBands (c);
		
		BaseDWTFISTrasterBand bands[] = getMakeBands (res_bands, r);
		
		// An existing band is never replaced; null tells the caller that the slot was already
		// taken.
		if (bands[b] != null) {
			return null;
		}
		else {
			
			BaseDWTFISTrasterBand band = new BaseDWTFISTrasterBand ();
			
			bands[b] = band;
			
			return band;
		}
	}
	
	BaseDWTFISTrasterBand getBand (int c, int r, int b) {
		
		Vector res_bands = chan_res_bands[c];
		
		if (res_bands == null || r >= res_bands.size()) {
			return null;
		}
		else {
			
			BaseDWTFISTrasterBand bands[] = (BaseDWTFISTrasterBand []) res_bands.elementAt (r);
			
			return bands == null ? 
				null : 
				bands[b];
		}
	}

	int numResolutions () {
		
		// Zero means no minimum has been found yet. Channels with no list are skipped, so list
		// sizes 3 and 2 give 2, and a tile with no lists gives 0.
		int min = 0;
		
		for (int c = 0; c < chan_res_bands.length; c++) {
			
			Vector res_bands = chan_res_bands[c];
			
			if (res_bands != null) {
				
				int res_count = res_bands.size();
				
				if (min == 0 || res_count < min) {
					
					min = res_count;
				}
			}
		}
		return min;
	}
}
