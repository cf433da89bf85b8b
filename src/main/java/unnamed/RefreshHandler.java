/*
 * Applies background results to FollowedDynamicFragment's items. what 0 replaces items after the
 * first load, hiding the list when the result is empty, and always hides the progress bar. what 1
 * replaces items after a refresh; what 2 appends a next page; what 3 toasts the text. 1 and 3 end
 * with listView.a() and 2 with listView.c().
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class RefreshHandler extends Handler {
	final FollowedDynamicFragment fragment;
	RefreshHandler(FollowedDynamicFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			// A null obj, which FollowCallback sends after an exception, leaves the current items
			// untouched.
			if (msg.obj != null)
			{
				List<Weibo> feeds = (List<Weibo>)msg.obj;
				if  (feeds == null || feeds.isEmpty())
				{
					fragment.items.clear();
					fragment.listView.setVisibility(View.GONE);
					fragment.showEmptyTip(fragment.items);
				}
				else
				{
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.items.clear();
					fragment.items.addAll(feeds);
					fragment.showEmptyTip(fragment.items);
					fragment.adapter.notifyDataSetChanged();
				}
			}
			fragment.progressBar.setVisibility(View.GONE);
			break;
		case 1:
			fragment.items.clear();
			fragment.items.addAll((List<Weibo>)msg.obj);
			fragment.showEmptyTip(fragment.items);
			// A new FeedAdapter over the same items list replaces the old adapter instead of a
			// notify call.
			fragment.adapter = new FeedAdapter(fragment.getActivity(), fragment.items);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.listView.a();
			break;
		case 2:
			fragment.items.addAll((List<Weibo>)msg.obj);
			fragment.showEmptyTip(fragment.items);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.c();
			break;
		case 3:
			String message = (String)msg.obj;
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
			fragment.listView.a();
			break;
		default:
			break;
		}
	}
}
