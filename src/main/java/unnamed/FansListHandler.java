/*
 * Applies fan list results that arrive as coded messages. Code 0 replaces the list after the first
 * fetch and hides the spinner; 1 replaces it after a pull-down and rebuilds the adapter; 2 appends
 * a page; 3 toasts an error and stops both the refresh header and the load-more footer. Every list
 * change goes through sorter.groupByInitial and is followed by a sort with the same comparator,
 * which keeps items in letter order for the adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

class FansListHandler extends Handler {

	FansListHandler(FansListFragment fragment) {
		this.fragment = fragment;
	}

	final FansListFragment fragment;

	public void handleMessage(Message message) {

		switch (message.what) {
		default:
			break;
		case 0:
			if (message.obj != null) {
				List received = (List) message.obj;
				if (!received.isEmpty()) {
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.items.clear();
					fragment.items.addAll(fragment.sorter
							.groupByInitial(received));
					fragment.updateEmptyView(fragment.items);
					Collections.sort(fragment.items, fragment.sorter);
					fragment.adapter.notifyDataSetChanged();
				} else if (received.isEmpty()) {
					fragment.items.clear();
					fragment.listView.setVisibility(View.GONE);
					fragment.updateEmptyView(fragment.items);
				}
			}
			fragment.progressBar.setVisibility(View.GONE);
			break;
		case 1:
			List refreshed = (List) message.obj;
			fragment.items.clear();
			fragment.items.addAll(fragment.sorter.groupByInitial(refreshed));
			fragment.updateEmptyView(fragment.items);
			Collections.sort(fragment.items, fragment.sorter);
			fragment.adapter = new FriendsAdapter(fragment.getActivity(),
					fragment.items);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.listView.stopRefresh();
			break;
		case 2:
			List nextPage = (List) message.obj;
			fragment.items.addAll(fragment.sorter.groupByInitial(nextPage));
			fragment.updateEmptyView(fragment.items);
			// Because of the re-sort, a new page's entries are merged into the letter order rather
			// than added at the end.
			Collections.sort(fragment.items, fragment.sorter);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.stopLoadMore();
			break;
		case 3:
			String error = (String) message.obj;
			Toast.makeText(fragment.getActivity(), error,
					Toast.LENGTH_SHORT).show();
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
		}
	}

}
