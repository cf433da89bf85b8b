/*
 * Handles "update" on the update dialog. It sets the progress dialog's title and message and then
 * starts the download from AppUpdateHelper.updateApkUrl.
 */
package unnamed;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateChecker checker;

	UpdateConfirmListener(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		checker.progressDialog.setTitle("正在下载");
		checker.progressDialog.setMessage("请稍候...");
		String url = AppUpdateHelper.updateApkUrl;
		// startDownload shows the progress dialog before the DownloadThread starts, so the text
		// set above is visible from the first byte.
		UpdateChecker.startDownload(checker, url);
	}
}
