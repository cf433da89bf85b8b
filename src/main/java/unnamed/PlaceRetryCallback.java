package unnamed;

import android.os.Message;

import java.util.List;

class PlaceRetryCallback extends HttpGetTask {
	

	final PlaceRetryTask task;

	PlaceRetryCallback(PlaceRetryTask task, String username,
			String password) {
		super(username, password);
		this.task = task;
	}

	public void onResult(String result) {

		// While the fragment is attached, any exception is reported as an error message and the
		// refresh stops (message 3 toasts on its activity).
		try {
			// On the marker text, the raw result is toasted, the refresh stops and the cache is
			// left untouched.
			if (result.contains("网络")) {
				Message msg = task.fragment.handler.obtainMessage(3);
				msg.obj = result;
				msg.sendToTarget();

			} else {
				//将获取的最新数据缓存起来
				UserCacheUtil.cacheUser(task.fragment.getActivity(), "FOUND_BASE_LIST", task.fragment.buildUrl(1), result);
               List items = task.fragment.listParser
						.parsePlaceList(result);
               Message msg=task.fragment.handler.obtainMessage(1);
				msg.obj = items;
				msg.sendToTarget();
			}

		} catch (Exception e) {
			if (task.fragment.getActivity() != null) {
				Message msg = task.fragment.handler.obtainMessage(3);
				msg.obj = "数据解析失败";
				msg.sendToTarget();
			}
		}
	}


}
