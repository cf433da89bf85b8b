/*
 * Performs a pull-to-refresh by resetting the activity's page to 1, building that page's URL and
 * starting a RefreshTask with the user's id and cookie. If the URL or the user is null, no request
 * is made.
 */
package unnamed;

import com.draranix.test.TourSpendListActivity;

public class RefreshLoader implements Runnable {

	final TourSpendListActivity activity;

	public RefreshLoader(TourSpendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final int page = 1;
		// Resetting the page here means the next NextPageLoader call requests page 2.
		TourSpendListActivity.setPage(activity, page);
		String url = TourSpendListActivity.buildUrlFor(activity, page);
		if (url != null && TourSpendListActivity.getUser(activity) != null)
			new RefreshTask(this, TourSpendListActivity.getUser(activity).getId(), TourSpendListActivity.getUser(activity).getCookie())
					.execute(url);
	}

}
