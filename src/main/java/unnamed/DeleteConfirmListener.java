/*
 * Handles the confirm button of the delete dialog by building the delete URL for the long-pressed
 * appointment and passing it, with the row position, to the activity's queryAppointmentsPage.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.draranix.test.YueHuiActivity;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final LongClickListener listener;
	private final int position;
	private final AlertDialog.Builder builder;

	DeleteConfirmListener(LongClickListener listener, int position, AlertDialog.Builder builder) {
		this.listener = listener;
		this.position = position;
		this.builder = builder;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
        String delCodePath = AppConfig.apiBaseUrl + "/User/delAppointment/uid/";
		StringBuilder sb = new StringBuilder(delCodePath);
		sb.append(YueHuiActivity.getUid(listener.activity));
		// The position indexes the activity's list directly, so that element must be a YueTime.
		// Example: uid 42 and appointment id 7 give apiBaseUrl +
		// "/User/delAppointment/uid/42/id/7".
		String v = sb.append("/id/").append(((YueTime) YueHuiActivity.getList(listener.activity).get(position)).getId()).toString();
		listener.activity.queryAppointmentsPage(v, position);
		builder.create();
	}
}
