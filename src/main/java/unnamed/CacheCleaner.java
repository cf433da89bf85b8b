/*
 * Deletes depth-first, so each folder is emptied before its own delete call.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class CacheCleaner {

	/** Deletes each path, with everything below it. */
	public static void deleteFiles(Context context, String[] paths) {
		for (String path : paths) {
			delete(new File(path));
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		// The result is ignored, so a failed delete is skipped and the walk goes on.
		file.delete();
	}
}
