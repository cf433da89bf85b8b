/*
 * Strong-reference tier of BitmapCache: an LruCache whose limit is counted in bitmap bytes. Every
 * non-null value it drops is passed on, as a soft reference, to the static map in
 * BitmapCache.softCache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class MemoryLruCache extends LruCache{
	final BitmapCache owner;
	MemoryLruCache(BitmapCache bitmapcache, int i) {
		super(i);
		owner=bitmapcache;
	}  
	  

	@Override
	protected int sizeOf(Object key, Object value) {  
		return bitmapSize((String) key, (Bitmap) value);  
	}

	protected int bitmapSize(String key, Bitmap bitmap){
		int i=0;
		if(bitmap!=null){
			 // Bytes per row times rows; for example, a 100×100 ARGB_8888 bitmap has 400-byte
			 // rows, so it counts as 40,000. A null value counts as 0.
			 i=bitmap.getRowBytes()* bitmap.getHeight();
		}
		return i;
	}
	
	@Override
	protected void entryRemoved(boolean flag, Object key, Object value, Object value1) {  
		moveToSoftCache(flag, (String)key, (Bitmap)value, (Bitmap)value1);  
	}

	protected void moveToSoftCache(boolean flag, String key, Bitmap value,Bitmap value1){
		if(value != null){
			BitmapCache.softCache.put(key, new SoftReference(value));
		}
	}
}
