/*
 * Loads the next tour-list page by raising the activity's page by one, building that page's URL
 * and starting a NextPageTask with the user's id and cookie. If the URL or the user is null, no
 * request is made.
 */
package unnamed;

import com.draranix.test.TourSpendListActivity;

public class NextPageLoader implements Runnable {

	final TourSpendListActivity activity;

	public NextPageLoader(TourSpendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The page is raised before the request. Example: page 1 becomes 2 and page 2 is
		// requested; NextPageTask lowers it back when the response yields no items.
		TourSpendListActivity.setPage(activity, TourSpendListActivity.getPage(activity) + 1); // 获取下一页
		String url = TourSpendListActivity.buildUrlFor(activity, TourSpendListActivity.getPage(activity));
		if (url != null && TourSpendListActivity.getUser(activity) != null)
			new NextPageTask(this, TourSpendListActivity.getUser(activity).getId(), TourSpendListActivity.getUser(activity).getCookie())
					.execute(url);
	}

}
