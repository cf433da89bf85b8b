/*
 * Handles a membership response for the group detail screen, and the server message is always
 * shown. On a "success" flag the chat button ends up hidden, the join button reads as join again
 * and the cached membership status becomes "-1" (not joined). Invalid JSON or a missing key shows
 * the raw response instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.test.QunZiLiaoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupJoinCallback extends HttpGetTask {
	final QunZiLiaoActivity activity;

	public GroupJoinCallback(QunZiLiaoActivity activity, String uid, String password) {
		super(uid, password);
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		try {
			JSONObject jObject = new JSONObject(result);
			String flag = jObject.getString("flag");
			String message = jObject.getString("message");
			Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
			if (flag.equals("success")) {
				QunZiLiaoActivity.getChatButton(activity).setVisibility(View.VISIBLE);
				QunZiLiaoActivity.getChatButton(activity).setVisibility(View.GONE);
				QunZiLiaoActivity.getJoinButton(activity).setText("加入群组");
				this.activity.joinInfo.setIn_group("-1");
			}
		} catch (JSONException exp) {
			Toast.makeText(this.activity, result, Toast.LENGTH_SHORT).show();
		}
	}

}
