/*
 * Builds the request URL for a new appointment on a background thread and passes it to the
 * activity's submitAppointment. The URL is the add URL, then "uid/" plus the user id, then "/yue/"
 * plus the yue value; no slash is added before "uid/", so the add URL must end with one.
 */
package unnamed;

import com.draranix.test.YueHuiActivity;

public class CreateTask implements Runnable {

	final YueHuiActivity.TimeDialog timeDialog;

	private final String yue;

	public CreateTask(YueHuiActivity.TimeDialog timeDialog, String yue) {
		this.timeDialog = timeDialog;
		this.yue = yue;
	}

	@Override
	public void run() {
		StringBuilder sb = new StringBuilder(String.valueOf(YueHuiActivity.getAddUrl(timeDialog.getActivity())));
		String builder = sb.append("uid/").append(YueHuiActivity.getUid(timeDialog.getActivity()))
				.append("/yue/").append(yue).toString();
		timeDialog.getActivity().submitAppointment(builder);
	}
}
