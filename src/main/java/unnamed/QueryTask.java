/*
 * Handles the appointment query reply, a JSON object with "flag" and "message". On success, the
 * message is parsed into the activity's list. A non-empty list hides the "wei" text, passes the
 * message to updateAppointment and installs a new adapter. An empty list shows the "wei" text
 * instead. Failure branches dismiss the progress dialog and show a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.test.YueHuiActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryTask extends HttpGetTask {

	final YueHuiActivity activity;

	public QueryTask(YueHuiActivity activity, String uid, String password) {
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
				// On success, "message" holds the data to parse, not display text.
				YueHuiActivity.setList(activity, YueHuiActivity.getListHelper(activity).parseBalances(message));
				if( !YueHuiActivity.getList(activity).isEmpty() ) {
					YueHuiActivity.getWeiText(activity).setVisibility(View.GONE);
					YueHuiActivity.getUserLoader(activity).updateAppointment(message);
					// TimeAdapter is an inner class of the activity, so it is created through the
					// activity instance; a new adapter replaces the old one on each successful
					// query.
					activity.adapter = activity.new TimeAdapter();
					YueHuiActivity.getListView(activity).setAdapter(activity.adapter); // 更新适配器
				} else {
					YueHuiActivity.getWeiText(activity).setVisibility(View.VISIBLE);
				}
				// loadAppointments runs after every successful reply, whether or not the list is
				// empty.
				YueHuiActivity.loadAppointments(activity);
			} else {
				YueHuiActivity.getWeiText(activity).setVisibility(View.VISIBLE);
				YueHuiActivity.getProgressDialog(activity).dismiss();
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			// This branch catches both a reply that is not JSON and a missing key. Here the "wei"
			// text is hidden, unlike the failure branch above, which shows it.
			YueHuiActivity.getWeiText(activity).setVisibility(View.GONE);
			YueHuiActivity.getProgressDialog(activity).dismiss();
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
		}
	}
}
