/*
 * Checks for an app update as an AsyncTask. In the background it posts a form, reads the newest
 * version from the JSON reply and compares its code with the installed code. On the UI thread it
 * then either shows the update dialog or sends message 0 to the caller's handler after 1 s.
 * Confirming starts a DownloadThread, which ends in install, and install kills the process. When
 * the network is up but the check fails, a timer resends message 0 after 10 s instead, and
 * retryScheduled stops onPostExecute from sending it twice.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class UpdateChecker extends AsyncTask<Void, Integer, Boolean> {

	private Context context;
	
	/**
	 * It is created with new Handler() in the constructor, so it binds to the constructing
	 * thread's Looper. Worker threads post download results to the main thread through it, which
	 * requires the checker to be built on the main thread.
	 */
	Handler mainHandler;

	ProgressDialog progressDialog;

	String apkName;

	String versionName;

	long versionCode;
	
	Handler handler;

	/**
	 * It is set on the background thread in doInBackground and read in onPostExecute, which
	 * AsyncTask runs after doInBackground finishes.
	 */
	boolean retryScheduled;

	public UpdateChecker(Context context, Handler handler) {
		super();

		this.context = context;
		mainHandler = new Handler();
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setIndeterminate(false);
		progressDialog.setCanceledOnTouchOutside(false);
		apkName = "draranix.apk";
		
		this.handler = handler;
	}

	// lets the dialog listeners start the private download
	static void startDownload(UpdateChecker checker, String url) {
		checker.startDownload(url);
	}

	private void startDownload(String url) {
		progressDialog.show();

		new DownloadThread(this, url).start();
	}

	private Boolean checkVersion() {
		StringBuilder msg = new StringBuilder();

		try {
			List<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("action", "checkNewestVersion"));

			msg = AppUpdateHelper.postForm(nvp);
			Log.e("msg", msg.toString());

			// The reply must be a JSON array; an object or any other text throws and falls into
			// the catch below.
			JSONArray jarray = new JSONArray(msg.toString());
			// Only the first element is read, and its "id" must be 1. Example:
			// [{"id":1,"verName":"2.0","verCode":20}] sets versionName "2.0" and versionCode 20.
			if (jarray.length() > 0
					&& jarray.getJSONObject(0).getInt("id") == 1) {
				versionName = jarray.getJSONObject(0).getString("verName");
				versionCode = jarray.getJSONObject(0).getLong("verCode");
				return true;
			}
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
			versionName = "";
			versionCode = -1;
		}
		return false;
	}

	private void showUpdateDialog() {
		int currentCode = AppUpdateHelper.getVersionCode(context.getApplicationContext());
		String dlgMsg = "当前版本：" + AppUpdateHelper.getVersionName(context.getApplicationContext()) + " Code:"
				+ currentCode + " \r\n发现新版本：" + versionName + " Code:" + versionCode
				+ "\r\n是否更新？";

		AlertDialog aDialog = new AlertDialog.Builder(context)
				.setTitle("软件更新").setMessage(dlgMsg)
				.setPositiveButton("更新", new UpdateConfirmListener(this))
				.setNegativeButton("暂不更新", new UpdateCancelListener(this)).create();
		aDialog.show();
	}

	final void postInstall() {
		mainHandler.post(new InstallRunnable(this));
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		if (CommonUtils.isNetworkAvailable(context))
			if (checkVersion()) { // 非空数据包
				int currentCode = AppUpdateHelper.getVersionCode(context.getApplicationContext());
				// Example: server code 20 against installed code 18 returns true; equal or lower
				// codes return false.
				if (versionCode > currentCode) {
					return true; // 可能需要升级
				} else {
					return false;// 不需要升级
				}
			} else {
				// If there is no network, this branch is skipped, nothing is scheduled and
				// onPostExecute sends message 0 itself.
				retryScheduled = true;
				final Timer retryTimer = new Timer();
				final UpdateRetryTask retryTask = new UpdateRetryTask(this);
				// The wrapper cancels the Timer after the retry runs, so the timer's thread ends
				// even if the retry throws.
				retryTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						try {
							retryTask.run();
						} finally {
							retryTimer.cancel();
						}
					}
				}, 10000);
			}
		return false;
	}

	void install() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), apkName)),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
		// The process is ended right after the installer activity is started, so nothing after
		// install runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onPostExecute(Boolean result) {// 提示用户进行升级操作
		if (result) {
			showUpdateDialog();
		}
		else if (!retryScheduled)
		{
			// This is the "no update" signal. With a retry scheduled it is skipped, because
			// UpdateRetryTask sends it later.
			handler.sendEmptyMessageDelayed(0, 1000);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
