/*
 * Writes a bitmap as a JPEG file into a directory on external storage, creating the directory when
 * it is absent, and returns the written File or null. Each call opens and closes its own stream.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
	private Context context;
	public BitmapSaver(Context context) {this.context = context;}
	/**
	 * Returns null when external storage is not mounted or the write fails. A null bitmap still leaves an empty file,
	 * which is returned.
	 */
	public File saveBitmap(String path, String picName, Bitmap bitmap) {
		File res = null;
		// When storage is not mounted, nothing is created and res, which is still null, is
		// returned.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(path);
		    if(!dir.exists()) // 不存在指定目录则创建
		        dir.mkdirs();
			// 文件类
			File file = new File(dir, picName);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				
				// Quality 100 is the highest JPEG setting. If compress returns false, the partial
				// file is deleted and null is returned. A null bitmap skips both branches.
				if(bitmap != null &&
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {	
					fos.flush();				
		            fos.close();
				} else if (bitmap != null) {
					file.delete();
					return res;
				}
			} catch (FileNotFoundException e) {
				// Both catch paths delete the file and return null; the finally block still closes
				// the stream.
				file.delete();
				e.printStackTrace();
				return res;
			}  catch (IOException e) {
				file.delete();
				e.printStackTrace();
				return res;
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return file;
		}
		return res;
	}
}
