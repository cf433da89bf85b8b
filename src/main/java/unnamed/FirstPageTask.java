/*
 * Parses the first-page response through the activity's cache into a list of items. It sends the
 * list to the activity's handler as message 0, which TourSpendListHandler treats as first-page
 * data.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.draranix.test.TourSpendListActivity;

import java.util.List;

class FirstPageTask extends HttpGetTask {

	final FirstPageLoader loader;

	FirstPageTask(FirstPageLoader loader, String uid, String password) {
		super(uid, password);
		this.loader = loader;
	}

	@Override
	public void onResult(String result) {
		try {
			List items = loader.activity.cache.parseTourList(result);
			Message msg = TourSpendListActivity.getHandler(loader.activity).obtainMessage(0);
			msg.obj = items;
			msg.sendToTarget();// 通知更新首页数据的消息
		} catch (Exception e) {
			// Any parse exception lands here, where no message is sent. The progress bar that
			// handler case 0 would hide is hidden here instead, and the raw response is shown as a
			// toast.
			TourSpendListActivity.getProgressBar(loader.activity).setVisibility(View.GONE); // 隐藏进度条
			Toast.makeText(loader.activity, result, Toast.LENGTH_SHORT).show();
		}
	}

}
