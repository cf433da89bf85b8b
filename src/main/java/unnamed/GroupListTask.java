/*
 * Handles the group list response. It creates the JSON parser on first use, parses the groups and
 * appends them to the activity's list. That list is then passed to the empty view, the
 * RongIMManager group provider and the adapter, and the progress bar is hidden. Any failure hides
 * the bar and toasts the raw response.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.test.MyGroupActivity;

import java.util.List;

public class GroupListTask extends HttpGetTask {

	final MyGroupActivity activity;
	
	public GroupListTask(MyGroupActivity activity, String uid, String password) {
		super(uid, password);
		this.activity = activity;
	}

	@Override
	public void onResult(String jsonStr) {

		try {
			if (MyGroupActivity.getStore(activity) == null) {
				MyGroupActivity.setStore(activity, new GroupJsonParser());
			}
			List groups = MyGroupActivity.getStore(activity).parseGroupList(jsonStr);
			// Groups are appended rather than replaced, so each call adds to what earlier calls
			// loaded.
			MyGroupActivity.getGroups(activity).addAll(groups);
			activity.updateEmptyView(MyGroupActivity.getGroups(activity));
			RongIMManager.getInstance().setGroupListProvider(MyGroupActivity.getGroups(activity));
			MyGroupActivity.getAdapter(activity).notifyDataSetChanged();
			MyGroupActivity.getProgressBar(activity).setVisibility(View.GONE);
		} catch (Exception e) {
			MyGroupActivity.getProgressBar(activity).setVisibility(View.GONE);
			Toast.makeText(activity, jsonStr, Toast.LENGTH_SHORT).show();
		}
	}
}
