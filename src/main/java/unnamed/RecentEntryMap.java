/*
 * Soft-reference tier of BitmapCache. The true flag makes this LinkedHashMap keep entries in
 * access order, so it drops the least recently read or written entry once it holds more than 15.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

class RecentEntryMap extends LinkedHashMap{  

	final BitmapCache owner;
	RecentEntryMap(BitmapCache bitmapcache, int cacheSize, float f, boolean flag) {  
		super(cacheSize, f, flag);
		owner=bitmapcache;
	}  

	
	@Override
	protected boolean removeEldestEntry(Map.Entry entry) {  
		int second =15;
		// Checked after each put: the put that brings the size to 16 removes the eldest entry,
		// which returns the map to 15.
		if(size() > second){  
			return true;  
		}else{  
			return false;  
		}  
	}

}
