/*
 * Parses the group-detail response with a new GroupJsonParser stored on the activity, saves the
 * result as the activity's join info and refreshes the views. Any failure closes the progress
 * dialog and shows the raw response.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.QunZiLiaoActivity;

public class GroupInfoCallback extends HttpGetTask {
	final QunZiLiaoActivity activity;

	public GroupInfoCallback(QunZiLiaoActivity activity, String uid, String password) {
		super(uid, password);
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		try {
			QunZiLiaoActivity.setGroupInfo(activity, new GroupJsonParser());
			this.activity.joinInfo = QunZiLiaoActivity.getGroupInfo(activity)
					.parseGroupDetail(result);
			QunZiLiaoActivity.refreshViews(activity);
		} catch (Exception exp) {
			QunZiLiaoActivity.getProgressDialog(activity).dismiss();
			Toast.makeText(this.activity, result, Toast.LENGTH_SHORT).show();
		}

	}

}
