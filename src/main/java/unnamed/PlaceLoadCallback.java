/*
 * Handles the reply to a city load. When places are parsed, it posts them as message 0. An empty
 * result instead clears items, hides the list and the spinner, and shows the empty text directly.
 * If parsing throws, the spinner is hidden and the raw reply is toasted.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class PlaceLoadCallback extends HttpGetTask {
    
	final PlaceLoadTask task;
	PlaceLoadCallback(PlaceLoadTask task, String username,
			String password) {
		super(username, password);
		this.task=task;
	}

	
	public void onResult(String result) {
		try {
			List items = task.fragment.listParser.parsePlaceList(result);

			if (items.isEmpty()) {
				task.fragment.items.clear();
				task.fragment.items.addAll(items);
				task.fragment.listView.setVisibility(View.GONE);
				task.fragment.updateEmptyView(task.fragment.items);
				task.fragment.progressBar.setVisibility(View.GONE);

			} else {

				// The list is made visible ahead of message 0, which fills it and hides the
				// spinner.
				task.fragment.listView.setVisibility(View.VISIBLE);
				task.fragment.updateEmptyView(task.fragment.items);
				Message msg=task.fragment.handler.obtainMessage(0);
				msg.obj=items;
				msg.sendToTarget();
			}

		} catch (Exception e) {
             task.fragment.progressBar.setVisibility(View.GONE);
             Toast.makeText(task.fragment.getActivity(), result, Toast.LENGTH_SHORT).show();
		}

	}

	
}
