/*
 * Handles the reply to the first place fetch. A reply containing the marker text is replaced by
 * the stored JSON that the session returns for FOUND_BASE_LIST. Any other reply is passed to
 * cacheUser under that key with the page-1 URL before it is parsed. The result is posted as
 * message 0.
 */
package unnamed;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

class PlaceRefreshCallback extends HttpGetTask {


	final PlaceRefreshTask task;


	PlaceRefreshCallback(PlaceRefreshTask task, String username,
			String password) {
		super(username, password);
		this.task = task;
	}

	public void onResult(String result) {

		// On an exception an empty list is sent.
		try {
			List items = null;
			if (result.contains("网络")) {
				String temp = task.fragment.session.getJsonResult("FOUND_BASE_LIST");
				items = task.fragment.listParser.parsePlaceList(temp);
			} else {
				//将获取的最新数据缓存起来
				UserCacheUtil.cacheUser(task.fragment.getActivity(), "FOUND_BASE_LIST", task.fragment.buildUrl(1), result);
				items = task.fragment.listParser.parsePlaceList(result);
			}
		    Message msg=task.fragment.handler.obtainMessage(0);
		    msg.obj=items;
		    msg.sendToTarget();

		} catch (Exception e) {
			Message msg=task.fragment.handler.obtainMessage(0);
			// An empty list makes message 0 hide the list and the spinner and show the empty text.
			msg.obj=new ArrayList();
			msg.sendToTarget();
		}
	}

	
}
