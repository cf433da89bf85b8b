/*
 * Fetches an image by HTTP GET and decodes it into a Bitmap. A response code other than 200, or
 * bytes that can't be decoded, gives null. URL, connection and I/O errors propagate to the caller.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoader {
	public static Bitmap loadBitmap(String url) throws Exception{
		URL imageUrl = new URL(url);  
		HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();  
		try {
		conn.setConnectTimeout(5000);  
		conn.setRequestMethod("GET");  
		if (conn.getResponseCode() == 200) {                 
			InputStream is = conn.getInputStream();  
                
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		}
		return null;
		} finally {
			conn.disconnect();
		}
	}
}
