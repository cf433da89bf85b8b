/*
 * Parses the fetched user detail into the activity's profileUser and triggers the profile update.
 * If parsing or the update throws, it dismisses the progress dialog and toasts the raw response.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.DataActivity;

public class UserInfoTask extends HttpGetTask {
	
	final DataActivity activity;

	public UserInfoTask(DataActivity activity,
			String username, String password) {
		super(username, password);
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		try {
			activity.profileUser = activity.dataService.parseUserDetail(result);
			DataActivity.triggerUpdate(activity);
		} catch (Exception e) {
			DataActivity.getProgressDialog(activity).dismiss();
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
		}
	}
	
}
