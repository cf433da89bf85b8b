/*
 * Runnable that requests the recommend list page numbered by the activity's page index; index 2
 * gives a path ending /Travel/recommendList/page/2.
 */
package unnamed;

import com.draranix.test.TourLocalActivity;

public class RecommendPageLoader implements Runnable{

	final TourLocalActivity activity;

	public RecommendPageLoader(TourLocalActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {

		String url = AppConfig.apiBaseUrl + "/Travel/recommendList/page/" + TourLocalActivity.getPageIndex(activity);

		activity.loadLocalList(url);

	}

}
