/*
 * Applies the results that the activity list callbacks post to the fragment's list and views, on
 * the handler's thread. The message code selects the update: 0 replaces the list after a first
 * fetch or city load and hides the spinner, 1 replaces it after a pull-down, 2 appends a further
 * page, and 3 toasts an error text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class ActivityListHandler extends Handler {
	ActivityListHandler(ActivityListFragment fragment) {
		this.fragment = fragment;
	}

	final ActivityListFragment fragment;

	public void handleMessage(Message message) {
		// Every message is dropped once the fragment has no activity, since the toasts and
		// adapters below need one.
		if (fragment.getActivity() == null) {
			return;
		}
		switch (message.what) {
		default:
			break;
		case 0:
			// A null obj skips the list change but still hides the spinner.
			if (message.obj != null) {
				List received = (List) message.obj;
				if (!received.isEmpty()) {
					fragment.gridView.setVisibility(View.VISIBLE);
					fragment.activities.clear();
					fragment.activities.addAll(received);
					fragment.updateEmptyView(fragment.activities);
					fragment.adapter.notifyDataSetChanged();
				} else if (received.isEmpty()) {
					fragment.activities.clear();
					fragment.gridView.setVisibility(View.GONE);
					fragment.updateEmptyView(fragment.activities);
				}
			}fragment.progressBar.setVisibility(View.GONE);
			break;
		case 1:
			List refreshed = (List) message.obj;
			fragment.activities.clear();
			fragment.activities.addAll(refreshed);
			fragment.updateEmptyView(fragment.activities);
			// A fresh adapter is built over the same list and set on the grid, rather than
			// notifying the old one.
			fragment.adapter = new ActivityListAdapter(fragment.getActivity(),
					fragment.activities);
			fragment.gridView.setAdapter(fragment.adapter);
			fragment.gridView.stopRefresh();
			break;
		case 2:
			List nextPage = (List)message.obj;
			fragment.activities.addAll(nextPage);
			fragment.adapter.notifyDataSetChanged();
			fragment.gridView.stopLoadMore();
			fragment.updateEmptyView(fragment.activities);
			break;
		case 3:
			String error = (String) message.obj;
			Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT)
					.show();
			// Only the retry callback sends code 3, so this ends the pull-down refresh.
			fragment.gridView.stopRefresh();
			break;
		}

	}
}
