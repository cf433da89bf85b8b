/*
 * Decides whose profile to show. With another user's id it requests that user's info through
 * startTaskOne, passing the current uid as the viewer. Without one it copies currentUser into
 * profileUser and triggers the update at once.
 */
package unnamed;

import com.draranix.test.DataActivity;

public class UserInfoLoader implements Runnable {
	
	final DataActivity activity;

	public UserInfoLoader(DataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
        // 获取好友资料
		if (DataActivity.getOtherUserId(activity) != null) {
			String url = AppConfig.apiBaseUrl + "/User/userInfo/uid/" + DataActivity.getOtherUserId(activity) + "/login_uid/" + activity.currentUser.getUid();
			activity.startTaskOne(url);
		}
		else {
			activity.profileUser = activity.currentUser;
			DataActivity.triggerUpdate(activity);
		}
		
	}

}
