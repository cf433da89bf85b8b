/*
 * Downloads one image URL off the UI thread and caches the result. doInBackground opens an HTTP
 * connection and decodes the response into a Bitmap; onPostExecute then hands it to the disk cache
 * and the memory cache. The url field is written during the download and read again in
 * cacheBitmap, so the two steps depend on running in that order on the same task. Each task builds
 * its own BitmapCache, which resets the shared static memory tiers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapDownloadTask extends AsyncTask{
	BitmapCache cache=null;
	DiskImageCache fileCache=null;
	String url;
	
	public BitmapDownloadTask(Context context) {
		cache=new BitmapCache(context);
		fileCache= new DiskImageCache(context);
	}
	
	
	protected Bitmap downloadBitmap(String... params){
		HttpURLConnection urlConnection = null;
		// Only the first parameter is used; it is kept in the field so onPostExecute can key both
		// caches by it.
		url=params[0];
    	InputStream in = null;
    	Bitmap bitmap = null;
    	try {
	        URL url2 = new URL(url);
	        urlConnection = (HttpURLConnection) url2.openConnection();
	        in = urlConnection.getInputStream();
	        bitmap = BitmapFactory.decodeStream(in);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }finally{
	         try {
				      if(in != null){
				    in.close();
				      }
				      if(urlConnection != null){
				urlConnection.disconnect();
				      }
		           
		    } catch (IOException e) {
					e.printStackTrace();
		    }
	    }
		return bitmap;
	}
	
	protected void cacheBitmap(Bitmap bitmap){
		if(bitmap != null){
			fileCache.saveBitmap(bitmap, url);
		}
		// putBitmap ignores null, so a failed download adds nothing to either cache.
		cache.putBitmap(url,bitmap);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		Bitmap bitmap =downloadBitmap((String[])params);
		return bitmap;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		cacheBitmap((Bitmap)result);
	}
	

	
}
