/*
 * Appends the user id to the activity's stored appointment URL, writes the result back and queries
 * appointments with it.
 */
package unnamed;

import com.draranix.test.YueHuiActivity;

public class LoadRunnable implements Runnable {
	
	final YueHuiActivity activity;
	
	public LoadRunnable(YueHuiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String url = YueHuiActivity.getAppointmentUrl(activity);
		StringBuilder sb = new StringBuilder(String.valueOf(url));
		String userName = sb.append(YueHuiActivity.getUid(activity)).toString();
		// The extended URL is stored because QueryPageTask and SubmitTask later re-query with
		// getAppointmentUrl. Example: uid 5 turns base ".../list/" into ".../list/5".
		YueHuiActivity.setAppointmentUrl(activity, userName);
		activity.queryAppointments(YueHuiActivity.getAppointmentUrl(activity));// 向服务器发送请求
	}

}
