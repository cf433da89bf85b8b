/*
 * Handles the join-application response for the group detail screen by parsing a JSON object with
 * "flag" and "message". On success the message is shown, the chat button is hidden, the join
 * button is relabeled as under review and the cached membership status is set to "0" (pending).
 * Otherwise only the message is shown.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.test.QunZiLiaoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupAuditCallback extends HttpGetTask {
	final QunZiLiaoActivity activity;

	public GroupAuditCallback(QunZiLiaoActivity activity, String uid, String password) {
		super(uid, password);
		
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		try {
			JSONObject jObject = new JSONObject(result);
			String flag = jObject.getString("flag");
			String message = jObject.getString("message");
			if (flag.equals("success")) {
				Toast.makeText(this.activity, message, Toast.LENGTH_SHORT)
						.show();
				QunZiLiaoActivity.getChatButton(activity).setVisibility(View.GONE);
				QunZiLiaoActivity.getJoinButton(activity).setText("审核中");
				this.activity.joinInfo.setIn_group("0");
			} else {
				Toast.makeText(this.activity, message, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException exp) {
			// A response that is not valid JSON, or that lacks either key, is shown raw.
			Toast.makeText(this.activity, result, Toast.LENGTH_SHORT).show();
		}

	}

}
