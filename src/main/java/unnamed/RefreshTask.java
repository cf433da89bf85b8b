/*
 * Parses a refresh response through the activity's cache and sends the items as message 1.
 * TourSpendListHandler then replaces the list, rebuilds the adapter and stops the refresh
 * indicator.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.draranix.test.TourSpendListActivity;

import java.util.List;

class RefreshTask extends HttpGetTask {

	final RefreshLoader loader;

	RefreshTask(RefreshLoader loader, String uid, String password) {
		super(uid, password);
		this.loader = loader;
	}

	@Override
	public void onResult(String result) {
		try {
			List items = loader.activity.cache.parseTourList(result);
			Message msg = TourSpendListActivity.getHandler(loader.activity).obtainMessage(1);
			msg.obj = items;
			msg.sendToTarget();// 通知更新首页数据的消息
		} catch (Exception e) {
			// On a parse exception, only the raw response is shown as a toast and no message is
			// sent.
			Toast.makeText(loader.activity, result, Toast.LENGTH_SHORT).show();
		}
	}
}
