/*
 * Builds the group-info URL from the activity's group id and the session's uid and hands it to the
 * activity's loader.
 */
package unnamed;

import com.draranix.test.QunZiLiaoActivity;

public class GroupInfoRequestTask implements Runnable {
	final QunZiLiaoActivity activity;

	public GroupInfoRequestTask(QunZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = new StringBuilder().append(AppConfig.apiBaseUrl).append("/Group/groupInfo/groupId/").append(this.activity.groupId).append("/uid/").append(this.activity.userSession.getUid()).toString();
		QunZiLiaoActivity.loadGroupData(this.activity, url);
	}
}
