/*
 * Handles the reply to the first fetch. A reply containing the marker text is replaced by the
 * stored JSON that the session returns for FOUND_ACTIVITY_LIST. Any other reply is passed to
 * UserCacheUtil.cacheUser under that key with the page-1 URL and then parsed. Either way the
 * parsed entries are posted as message 0.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class ActivityRefreshCallback extends HttpGetTask {
	ActivityRefreshCallback(ActivityRefreshTask task , String username, String password) {
		super(username, password);
		this.task=task;
	}

	final ActivityRefreshTask task;
	public void onResult(String result) {

		// Any exception, including one from a null result, hides the spinner and shows an error; no message is sent.
		try {
			List items = null;
			if (result.contains("网络")) {
				String temp = task.fragment.session
						.getJsonResult("FOUND_ACTIVITY_LIST");
				items = task.fragment.listParser.parseActivityList(temp);
			} else {
				//将获取的最新数据缓存起来
				UserCacheUtil.cacheUser(task.fragment.getActivity(), "FOUND_ACTIVITY_LIST", task.fragment.buildUrl(1), result);
				items = task.fragment.listParser.parseActivityList(result);
			}

			// The empty view is set from the current list here, before the new entries arrive with
			// message 0.
			task.fragment.progressBar.setVisibility(View.VISIBLE);
			task.fragment.updateEmptyView(task.fragment.activities);
			Message msg = task.fragment.handler.obtainMessage(0);
			msg.obj = items;
			msg.sendToTarget();

		} catch (Exception e) {
			e.printStackTrace();
			task.fragment.progressBar.setVisibility(View.GONE);
			if (task.fragment.getActivity() != null) {
				Toast.makeText(task.fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
