/*
 * Handles the JSON reply to an appointment submission. On "success" it re-queries appointments
 * with the stored URL; otherwise it closes the progress dialog and shows the message or the raw
 * reply as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.YueHuiActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitTask extends HttpGetTask {

	final YueHuiActivity activity;

	public SubmitTask(YueHuiActivity activity, String uid, String password) {
		super(uid, password);
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String type = json.getString("flag");
			String message = json.getString("message");
			if (type.equals("success")) {
				// The progress dialog is not dismissed on this branch, unlike both failure
				// branches.
				activity.queryAppointments(YueHuiActivity.getAppointmentUrl(activity));
			} else {
				YueHuiActivity.getProgressDialog(activity).dismiss(); // 取消进度条
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			YueHuiActivity.getProgressDialog(activity).dismiss(); // 取消进度条
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
		}
	}
}
