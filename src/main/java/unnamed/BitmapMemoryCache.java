package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

public class BitmapMemoryCache {

	private static LruCache bitmapCache;
	private static BitmapMemoryCache instance;

	/**
	 * Only width is considered, and the ratio is rounded. For example, 1000/300 gives 3.33, which
	 * becomes 3. The result is never below 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth) {
		int inSampleSize = 1;
		int width = options.outWidth;

		if (width > reqWidth) {
			inSampleSize = Math.round((float) width / (float) reqWidth);
		}
		return inSampleSize;
	}

	private BitmapMemoryCache() {
		// Get max available VM memory, exceeding this amount will throw an
		// OutOfMemory exception.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory());

		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 8;

		bitmapCache = new BitmapLruCache(this, cacheSize);
	}

	/**
	 * bitmapCache is static but set only here, so get and put need getInstance to have run first.
	 */
	public static BitmapMemoryCache getInstance() {
		if (instance == null)
			instance = new BitmapMemoryCache();
		return instance;
	}

	public static Bitmap decodeSampledBitmap(String filePath, int reqWidth) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// A bounds-only decode returns no bitmap. It only fills outWidth and outHeight.
		BitmapFactory.decodeFile(filePath, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	public Bitmap get(String key) {
		Bitmap bitmap = (Bitmap) bitmapCache.get(key);
		return bitmap;
	}

	public void put(String key, Bitmap bitmap) {
		// The first bitmap stored under a key is kept, and later ones are ignored.
		if (get(key) == null) {
			bitmapCache.put(key, bitmap);

		}
	}

}
