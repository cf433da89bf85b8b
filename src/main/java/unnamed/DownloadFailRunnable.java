/*
 * Reports a failed download: dismisses the checker's progress dialog, toasts a failure notice,
 * then sends message 0 to the checker's handler after one second.
 */
package unnamed;

import android.widget.Toast;

class DownloadFailRunnable implements Runnable {
	final UpdateChecker checker;

	DownloadFailRunnable(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void run() {
		checker.progressDialog.dismiss();
		Toast.makeText(checker.progressDialog.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
		checker.handler.sendEmptyMessageDelayed(0, 1000);
	}

}
