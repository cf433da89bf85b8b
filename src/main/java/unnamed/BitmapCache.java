/*
 * Keeps decoded bitmaps in two tiers: a size-bounded LRU holding strong references, and a small
 * access-ordered map of soft references that catches whatever the LRU removes. getBitmap checks
 * the strong tier first, then tries to promote a still-live soft entry back into it. putBitmap
 * only ever fills the strong tier, and the soft tier is filled by MemoryLruCache.entryRemoved.
 * Both tiers are static fields that the constructor assigns, so each new BitmapCache replaces the
 * tiers seen by every other instance.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class BitmapCache {
    private static LruCache memoryCache;
    static LinkedHashMap softCache;

    public BitmapCache(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = activityManager.getMemoryClass();
        // Budget in bytes, a quarter of the app's heap class: with a memory class of 64 MB this is
        // 1024*1024*64/4 = 16,777,216 bytes, matching the byte sizes that MemoryLruCache.sizeOf
        // reports.
        int size = 1024 * 1024 * memClass / 4;
		memoryCache = new MemoryLruCache(this,size);
		softCache = new RecentEntryMap(this,15, 0.75f, true);
	}

	public Bitmap getBitmap(String key) {
		Bitmap bitmap = null;
		synchronized(memoryCache){
			bitmap = (Bitmap) memoryCache.get(key);
			if (bitmap != null) {
				// Remove then re-put makes the key the most recent entry; the remove also fires
				// entryRemoved, which copies the bitmap into the soft map as well.
				memoryCache.remove(key);
				memoryCache.put(key,bitmap);
				return bitmap;
			}
		}
		// not in memory: try the soft references and move a live hit back into memory
		synchronized (softCache) {
			SoftReference<Bitmap> bitmapReference = (SoftReference<Bitmap>) softCache.get(key);
			if (bitmapReference != null) {
				bitmap = bitmapReference.get();
				if (bitmap != null) {
					memoryCache.put(key,bitmap);
					softCache.remove(key);
				}else{
					// A reference the collector has already cleared is dropped, so later lookups
					// skip it and this call returns null.
					softCache.remove(key);
					bitmap = null;
				}
			}
		}
		return bitmap;
	}

	public void putBitmap(String key, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (memoryCache) {
				memoryCache.put(key, bitmap);
			}
		}
	}
}
