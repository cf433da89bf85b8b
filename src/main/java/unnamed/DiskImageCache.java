/*
 * Stores and reads bitmaps as PNG files in an ImgCach folder on external storage. Each file is
 * named by the UTF-8 URL-encoding of its URL, so any URL maps to one flat file name with no
 * subfolders. getBitmap returns null when no file exists yet, and saveBitmap creates the folder
 * first and overwrites the file already saved for that URL.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;

/**
 * Downloaded images on external storage, in /ImgCach, one file per URL.
 */
public class DiskImageCache {

	private final File dir;

	public DiskImageCache(Context context) {
		dir = new File(Environment.getExternalStorageDirectory(), "ImgCach");
	}

	private File fileFor(String url) {
		try {
			return new File(dir, URLEncoder.encode(url, "UTF-8"));
		} catch (IOException e) {
			// Java guarantees UTF-8 support, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	/** The cached image of the URL, or null. */
	public Bitmap getBitmap(String url) {
		File file = fileFor(url);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public void saveBitmap(Bitmap bitmap, String url) {
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(fileFor(url))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			// Write failures are only printed, not rethrown, so a caller cannot tell that a save
			// failed.
			e.printStackTrace();
		}
	}
}
