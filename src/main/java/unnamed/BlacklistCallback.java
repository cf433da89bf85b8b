/*
 * Callback for a RongIM blacklist operation. A failure toasts the error code's message. A success
 * records the blacklisting on the backend with a GET request built from the current user's and the
 * profile user's uids.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.DataActivity;

import io.rong.imkit.RongIM;

public class BlacklistCallback implements RongIM.OperationCallback {
	
	final DataActivity activity;

	public BlacklistCallback(DataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(RongIM.OperationCallback.ErrorCode errorCode) {
		Toast.makeText(activity, errorCode.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onSuccess() {
		//	同步至后台
		String url = AppConfig.apiBaseUrl + "/User/addBlack/uid/" + activity.currentUser.getUid() + "/black_uid/" + activity.profileUser.getUid();
		// The request runs through BlacklistResultTask, signed in with the current user's username
		// and password.
		if ((url != null) && (activity.currentUser != null)) {
			new BlacklistResultTask(this, activity.currentUser.getUsername(), activity.currentUser.getPassword()).execute(url);
		}
	}
	
}
