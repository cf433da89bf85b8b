/*
 * Runs one POST off the main thread. doInBackground builds the address from the request data, adds
 * the credential headers, encodes the params with buildEntity and turns the reply into an
 * HttpResult. onPostExecute then passes that result to the callback.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * POST counterpart of HttpGetTask: sends the request's params (multipart when one of them is a
 * File) and hands an HttpResult to the callback on the main thread.
 */
public class HttpPostTask extends AsyncTask<HttpRequestData, Void, HttpResult> {

	/**
	 * Sent as the UID and UPASS headers, and only when both are non-null.
	 */
	private String uid;
	private String password;
	private HttpCallback callback;

	/**
	 * Without credentials, requests go out with no UID or UPASS header.
	 */
	public HttpPostTask(HttpCallback callback) {
		this(null, null, callback);
	}

	public HttpPostTask(String uid, String password, HttpCallback callback) {
		this.uid = uid;
		this.password = password;
		this.callback = callback;
	}

	@Override
	protected HttpResult doInBackground(HttpRequestData... requests) {
		// Only the first request is used; any further ones are ignored.
		HttpRequestData data = requests[0];
		// A non-null url selects url/module/action, so base B, module M and action A give B/M/A.
		// Otherwise the address is module/interfaceName/apiName.
		String url = data.getUrl() != null
				? data.getUrl() + "/" + data.getModule() + "/" + data.getAction()
				: data.getModule() + "/" + data.getInterfaceName() + "/" + data.getApiName();
		HttpPost post = new HttpPost(url);
		if (uid != null && password != null) {
			post.addHeader("UID", uid);
			post.addHeader("UPASS", password);
		}
		BasicHttpParams params = new BasicHttpParams();
		// This limits only connecting, to 5000 ms; no read timeout is set here for a slow reply
		// after the connection is made.
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		post.setParams(params);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			post.setEntity(buildEntity(data.getParams()));
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				return new HttpResult(200, HttpResponseUtils.readResponseBody(response));
			}
		} catch (ConnectTimeoutException e) {
			return new HttpResult(202, "");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the returns inside try, so the client made for each
			// call is shut down.
			client.getConnectionManager().shutdown();
		}
		// Reached for a status other than 200 and for any exception other than a connect timeout.
		return new HttpResult(204, "");
	}

	/**
	 * params must be non-null, and String.valueOf sends a null value as the text "null".
	 */
	private static HttpEntity buildEntity(Map<String, Object> params) {
		// With no File among the values, the body is a UTF-8 url-encoded form.
		if (params.values().stream().noneMatch(value -> value instanceof File)) {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
			}
			return new UrlEncodedFormEntity(pairs, Consts.UTF_8);
		}
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		ContentType text = ContentType.create("text/plain", Consts.UTF_8);
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (entry.getValue() instanceof File) {
				File file = (File) entry.getValue();
				// Every file is labelled image/jpeg and sent under its own file name, whatever its
				// real type.
				builder.addBinaryBody(entry.getKey(), file, ContentType.create("image/jpeg"), file.getName());
			} else {
				builder.addTextBody(entry.getKey(), String.valueOf(entry.getValue()), text);
			}
		}
		return builder.build();
	}

	@Override
	protected void onPostExecute(HttpResult result) {
		// Runs on the main thread; callback must be non-null.
		callback.onHttpResult(result);
	}
}
