/*
 * Parses a next-page response through the activity's cache and sends the items as message 2, which
 * TourSpendListHandler appends to the list.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.draranix.test.TourSpendListActivity;

import java.util.List;

class NextPageTask extends HttpGetTask {

	final NextPageLoader loader;

	NextPageTask(NextPageLoader loader, String uid, String password) {
		super(uid, password);
		this.loader = loader;
	}

	@Override
	public void onResult(String result) {
		try {
			List items = loader.activity.cache.parseTourList(result);
			// A failed request parses to no items: the page is undone.
			if (items.isEmpty())
				TourSpendListActivity.setPage(loader.activity, TourSpendListActivity.getPage(loader.activity) - 1);
			// The message is sent even for an empty list, so the handler still calls stopLoadMore.
			Message msg = TourSpendListActivity.getHandler(loader.activity).obtainMessage(2);
			msg.obj = items;
			msg.sendToTarget();// 通知下一页数据的消息
		} catch (Exception e) {
			// On a parse exception, only the raw response is shown as a toast; no message is sent
			// and the page number is left as it is.
			Toast.makeText(loader.activity, result, Toast.LENGTH_SHORT).show();
		}
	}
}
