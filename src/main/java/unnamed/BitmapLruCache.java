/*
 * An LruCache that weighs each entry by its Bitmap's byte count, so maxSize is a byte budget
 * rather than an entry count. Keys must be Strings and values Bitmaps, or sizeOf throws.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache {
	final BitmapMemoryCache outer;
	BitmapLruCache(BitmapMemoryCache outer,int maxSize) {
		super(maxSize);
		this.outer=outer;
	}
	//计算位图占用的字节数
	@SuppressLint("NewApi") protected int getBitmapSize(String key, Bitmap bitmap) {
	  return bitmap.getByteCount();
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return getBitmapSize((String)key, (Bitmap)value);
	}
}
