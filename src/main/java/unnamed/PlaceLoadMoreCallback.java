package unnamed;

import android.os.Message;

import java.util.List;

class PlaceLoadMoreCallback extends HttpGetTask {
	PlaceLoadMoreCallback(PlaceLoadMoreTask task, String username,
			String password) {
		super(username, password);
		this.task = task;
	}

	final PlaceLoadMoreTask task;

	public void onResult(String result) {
		try {
			// On the marker text the footer stops and the page is undone. No message is sent and
			// the items stay as they are.
			if (result.contains("网络")) {
				this.task.fragment.page -= 1;
				this.task.fragment.listView.stopLoadMore();
				
			} else {
				List items = task.fragment.listParser.parsePlaceList(result);
				Message msg = task.fragment.handler.obtainMessage(2);
				msg.obj = items;
				msg.sendToTarget();

			}

		} catch (Exception ex) {
			ex.printStackTrace();
			this.task.fragment.listView.stopLoadMore();
          
		}
	}
}
