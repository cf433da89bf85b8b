/*
 * Handles "not now" on the update dialog. It sends message 0 to the checker's handler after 1 s,
 * which is the same signal onPostExecute sends when no update is found, and then closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
	final UpdateChecker checker;

	UpdateCancelListener(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		checker.handler.sendEmptyMessageDelayed(0, 1000);
		dialog.cancel();
		dialog.dismiss();
	}

}
