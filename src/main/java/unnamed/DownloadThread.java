/*
 * Runs on its own thread and downloads the update over HTTP GET into the external storage
 * directory, under the checker's apkName. Progress goes to the checker's progress dialog while the
 * file is written. After a complete write it asks the checker to install on the UI thread. A
 * protocol or I/O error instead posts a DownloadFailRunnable to the checker's main handler. The
 * finally block closes the file and the response stream on every path.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread { // 下载APK线程
	final UpdateChecker checker;

	private final String url;

	DownloadThread(UpdateChecker checker, String url) {
		super();
		this.checker = checker;
		this.url = url;
	}

	@Override
	public void run() {
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		HttpResponse response;
		InputStream is = null;
		FileOutputStream fileOutputStream = null;
		try {
			response = client.execute(get);
			HttpEntity entity = response.getEntity();

			// 设置进度条最大值
			long length = entity.getContentLength();
			// getContentLength returns -1 when the server sends no length, so progress updates
			// below are made only when the length is positive.
			checker.progressDialog.setMax((int) length);

			is = entity.getContent();
			if (is != null) {
				File file = new File(Environment.getExternalStorageDirectory(),
						checker.apkName);

				fileOutputStream = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int ch = -1;
				int count = 0;
				// The buffer is filled up to 1024 bytes at a time, and count holds the running
				// total. Example: a 2500-byte body is read as 1024, 1024 and 452 bytes, and
				// progress moves to 1024, 2048 and 2500.
				while ((ch = is.read(buf)) != -1) {
					fileOutputStream.write(buf, 0, ch);
					count += ch;

					// 设置进度
					if (length > 0) {
						checker.progressDialog.setProgress(count);
					}
				}
			}
			fileOutputStream.flush();
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}

			// This runs only after the whole body is written and the file is closed, so the
			// installer sees a finished file.
			checker.postInstall();// 下载完成后，在UI线程中执行安装操作
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			checker.mainHandler.post(new DownloadFailRunnable(checker));
		} catch (IOException e) {
			e.printStackTrace();
			checker.mainHandler.post(new DownloadFailRunnable(checker));
		} finally {
			// The stream may already be closed at this point; calling close again on a
			// FileOutputStream has no effect.
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
};
