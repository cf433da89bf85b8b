/*
 * Handles a tap on one cell of a post's liker grid. The cell index picks the liker from that
 * post's getZan() list. DataActivity then opens with "who"="me" when the liker is the signed-in
 * user, or with "who"="other" plus "user_other_id" otherwise. Context, feeds and currentUser come
 * straight from the FeedAdapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.DataActivity;

class FeedItemClickListener implements AdapterView.OnItemClickListener {
	private final int position;
	final FeedAdapter adapter;

	FeedItemClickListener(FeedAdapter feedAdapter, int position) {
		this.adapter = feedAdapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(adapter.context, DataActivity.class);
		// arg2 works as an index into getZan() because extractPicUrls builds the grid in that
		// list's order.
		if (adapter.currentUser.getId().equals(
				((UserInfo2) ((Weibo) adapter.feeds.get(position)).getZan()
						.get(arg2)).getId())) {
			intent.putExtra("who", "me");

		} else {
			intent.putExtra("who", "other");
			intent.putExtra("user_other_id",
					((UserInfo2) ((Weibo) adapter.feeds.get(position)).getZan()
							.get(arg2)).getId());
		}
		adapter.context.startActivity(intent);

	}
}
