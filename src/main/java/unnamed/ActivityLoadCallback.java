/*
 * Handles the reply to a city load. When entries are parsed, it posts them as message 0 for the
 * handler to show. An empty result or any exception instead clears the list, hides the grid and
 * the spinner, and shows the empty text directly.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import java.util.List;

class ActivityLoadCallback extends HttpGetTask {
	ActivityLoadCallback(ActivityLoadTask task, String username,
			String password) {
		super(username, password);
		this.task = task;
	}

	final ActivityLoadTask task;

	public void onResult(String result) {

		try {
			List items = task.fragment.listParser.parseActivityList(result);

			if (items.isEmpty()) {
				task.fragment.activities.clear();
				task.fragment.activities.addAll(items);
				task.fragment.gridView.setVisibility(View.GONE);
				task.fragment.updateEmptyView(task.fragment.activities);
				task.fragment.progressBar.setVisibility(View.GONE);

			} else {

				// The spinner stays visible until the handler processes message 0 and hides it.
				task.fragment.progressBar.setVisibility(View.VISIBLE);
				task.fragment.updateEmptyView(task.fragment.activities);
				Message msg = task.fragment.handler.obtainMessage(0);
				msg.obj = items;
				msg.sendToTarget();
			}

		} catch (Exception e) {
			task.fragment.activities.clear();
			task.fragment.gridView.setVisibility(View.GONE);
			task.fragment.updateEmptyView(task.fragment.activities);
			task.fragment.progressBar.setVisibility(View.GONE);
		}

	}

}
