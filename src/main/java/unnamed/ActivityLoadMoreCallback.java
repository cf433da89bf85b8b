package unnamed;

import android.os.Message;

import java.util.List;

class ActivityLoadMoreCallback extends HttpGetTask {
	final ActivityLoadMoreTask task;

	ActivityLoadMoreCallback(ActivityLoadMoreTask task, String username,
			String password) {
		super(username, password);
		this.task = task;
	}

	public void onResult(String result) {

		try {
			// On the marker text the footer stops and the page is undone. No message is sent and
			// the list stays as it is.
			if (result.contains("网络")) {

				task.fragment.page--;
				task.fragment.gridView.stopLoadMore();

			} else {

				// Pages fetched by load-more are not cached.
				List items = task.fragment.listParser
						.parseActivityList(result);
				Message msg = task.fragment.handler.obtainMessage(2);
				msg.obj = items;
				msg.sendToTarget();

			}

		} catch (Exception e) {
			task.fragment.gridView.stopLoadMore();
		}

	}

}
