/*
 * Background HTTP GET helper. doInBackground passes the execute arguments to fetchText, which
 * returns the body text or a fixed error message. onPostExecute then hands that string to the
 * subclass's onResult on the UI thread. Credentials given to the two-argument constructor are sent
 * as request headers, and onResult is the only method a subclass must implement.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.draranix.test.MainActivity;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class HttpGetTask extends AsyncTask {

	private String uid;
	private String password;
	public HttpGetTask() {
	}
	
	public HttpGetTask(String uid, String password) {
		this.uid = uid;
		this.password = password;
	}

	/**
	 * Only urlString[0] is read, so callers must pass at least one element and any extra URLs are
	 * ignored.
	 */
	protected String fetchText(String... urlString) {
		String result = "";
		if (urlString[0] == null) {
			result = "No url provided.";
		} else {
			String url = urlString[0];
			
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			// 提供登陆信息
			if (uid != null && password != null) {
				get.addHeader("UID",uid);
				get.addHeader("UPASS",password);
			}
			
			// 设置请求超时
			BasicHttpParams params = new BasicHttpParams();
			// Only the connect timeout of 5000 ms is set here.
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			get.setParams(params);
			try {
				HttpResponse response = client.execute(get);
				// 获取返回码
				int statusCode = response.getStatusLine().getStatusCode();
				// 如果服务器正常响应，则进一步解析请求文本
				if (statusCode == 200) {
					result = HttpResponseUtils.readResponseBody(response);
					// A 200 body that does not parse to a JSON object, such as an array or plain
					// text, is replaced by the error message. A non-200 status leaves result as
					// the empty string.
					Object in=new JSONTokener(result).nextValue();
					if (!(in instanceof JSONObject)) {
						result = "网络交互未知错误";
						Log.e("", "返回值错误");
					}
				} else {
					// 如果服务器没有正常响应
					Log.e(MainActivity.class.toString(), "Failed to download file");
				}
			} catch (ClientProtocolException e) {
				result = "网络连接异常";
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				result = "网络连接超时";
				e.printStackTrace();
			} catch (IOException e) {
				result = "网络连接异常";
				e.printStackTrace();
			}catch (Exception e) {
				result = "网络交互未知错误";
				e.printStackTrace();
			} finally {
				// Running in finally releases the per-call client's connections on every path,
				// including errors.
				client.getConnectionManager().shutdown();
			}

		}
		return result;
	}

	public abstract void onResult(String result);

	protected void dispatchResult(String result) {
		onResult(result);
	}
	@Override	
	protected Object doInBackground(Object... params) {		
		// execute(url) hands over an Object[]: copy it into a String[].
		return fetchText(java.util.Arrays.copyOf(params, params.length, String[].class));
	}
	@Override
	protected void onPostExecute(Object result) {
		
		dispatchResult((String)result);
	}

}
