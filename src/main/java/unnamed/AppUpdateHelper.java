/*
 * Posts URL-encoded form fields to a fixed server page and returns the response body. It also
 * reads the installed version code and version name of one fixed package through the
 * PackageManager. Both URL constants are built on AppConfig.siteUrl, and every method is static
 * and keeps no state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class AppUpdateHelper {
	public final static String indexUrl = AppConfig.siteUrl + "/try_downloadFile_progress_server/index.php";
	public final static String updateApkUrl = AppConfig.siteUrl + "/try_downloadFile_progress_server/update_pakage/draranix.apk";
	/**
	 * Sends formParams as a UTF-8 form body in a POST to indexUrl, then appends each response line
	 * to the builder. Line breaks are lost because readLine strips them, so a reply of "a\nb"
	 * comes back as "ab". Returns null if anything throws, and an empty builder when the response
	 * has no entity.
	 */
	public static StringBuilder postForm(List<NameValuePair> formParams){
		StringBuilder builder = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(indexUrl);
			builder = new StringBuilder();
			UrlEncodedFormEntity encodeFormEntity = new UrlEncodedFormEntity(formParams, HTTP.UTF_8);
			httpPost.setEntity(encodeFormEntity);
			HttpResponse response = httpClient.execute(httpPost);
			if(response.getEntity() != null){
				BufferedReader bufferedReader = new BufferedReader(// 接收输入流
						new InputStreamReader(response.getEntity().getContent()));
				String line = null;
				while ((line = bufferedReader.readLine()) != null) {
					builder.append(line);
				}
			}
		} catch (Exception e) {
			// String.valueOf logs the text "null" when the exception carries no message.
			Log.e("msg",String.valueOf(e.getMessage()));
			return null;
		}finally{
			try {
				// Runs whether or not the request succeeded and releases the client's connections.
				// A failure here is only logged and does not change the returned value.
				httpClient.getConnectionManager().shutdown();
			} catch (Exception e) {
				Log.e("msg",e.getMessage());
			}
		}
		return builder;
	}
	public static int getVersionCode(Context ctx) {
		// Stays -1 when the package is not installed, because the catch only logs.
		int versionCode = -1;
		try {
			versionCode = ctx.getPackageManager().getPackageInfo(
					"com.draranix.friends", 0).versionCode;
		} catch (NameNotFoundException e) {
			Log.e("msg",e.getMessage());
		}
		return versionCode;
	}
	public static String getVersionName(Context ctx) {
		// Stays empty when the package lookup fails.
		String versionName = "";
		try {
			versionName = ctx.getPackageManager().getPackageInfo(
					"com.draranix.friends", 0).versionName;
		} catch (NameNotFoundException e) {
			Log.e("msg",e.getMessage());
		}
		return versionName;
	}

}
