/*
 * Handles the reply to a pull-down refresh. A reply containing the marker text is toasted as-is
 * through message 3. Any other reply is stored through cacheUser and parsed into message 1. Any
 * exception is reported as message 3, carrying the exception's text.
 */
package unnamed;

import android.os.Message;

import java.util.List;

class ActivityRetryCallback extends HttpGetTask {
	ActivityRetryCallback(ActivityRetryTask task, String username,
			String password) {
		super(username, password);
		this.task = task;
	}

	final ActivityRetryTask task;

	public void onResult(String result) {

		try {
			if (result.contains("网络")) {
				Message msg = task.fragment.handler.obtainMessage(3);
				msg.obj = result;
				msg.sendToTarget();

			} else {
				UserCacheUtil.cacheUser(task.fragment.getActivity(), "FOUND_ACTIVITY_LIST", task.fragment.buildUrl(1), result);
				List items = task.fragment.listParser
						.parseActivityList(result);
				Message msg = task.fragment.handler.obtainMessage(1);
				msg.obj = items;
				msg.sendToTarget();
			}

		} catch (Exception e) {
			Message msg = task.fragment.handler.obtainMessage(3);
			msg.obj = e.toString();
			msg.sendToTarget();
		}
	}
}
