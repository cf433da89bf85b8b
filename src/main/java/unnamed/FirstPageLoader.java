/*
 * Loads the first page of the tour list by resetting the activity's page to 1, building that
 * page's URL and starting a FirstPageTask with the user's id and cookie. If the URL or the user is
 * null, no request is made.
 */
package unnamed;

import com.draranix.test.TourSpendListActivity;

public class FirstPageLoader implements Runnable {

	final TourSpendListActivity activity;

	public FirstPageLoader(TourSpendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final int page = 1; // 获取首页
		// The page is stored before the request, so a later NextPageLoader counts up from 1.
		TourSpendListActivity.setPage(activity, page);
		String url = TourSpendListActivity.buildUrlFor(activity, page);// 构造请求URL
		if (url != null && TourSpendListActivity.getUser(activity) != null)
			new FirstPageTask(this, TourSpendListActivity.getUser(activity).getId(), TourSpendListActivity.getUser(activity).getCookie())
					.execute(url);// 执行HTTP请求
	}

}
