/*
 * Dismisses the activity's progress dialog, reached through YueHuiActivity's static accessor, when
 * this runnable is run.
 */
package unnamed;

import com.draranix.test.YueHuiActivity;

public class DismissProgressRunnable implements Runnable {

	final YueHuiActivity activity;

	public DismissProgressRunnable(YueHuiActivity activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		YueHuiActivity.getProgressDialog(activity).dismiss();
	}

}
