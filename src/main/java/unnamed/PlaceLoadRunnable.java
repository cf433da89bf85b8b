/*
 * Starts both requests for a place's detail screen. It builds the goods-list and comment URLs from
 * the place id, stores each on the activity, and passes each to loadDetail and loadComments.
 */
package unnamed;

import com.draranix.test.ActivityDetailsActivty;

public class PlaceLoadRunnable implements Runnable {

	private final String placeId;
	final ActivityDetailsActivty activity;
	
	

	public PlaceLoadRunnable(ActivityDetailsActivty activity, String placeId) {
		super();
		this.activity = activity;
		this.placeId = placeId;
	}



	@Override
	public void run() {
		ActivityDetailsActivty.setActivityId(activity,AppConfig.apiBaseUrl
                + "/Found/placeGoodsList/placeId/" + placeId);
		activity.loadDetail(ActivityDetailsActivty.getActivityId(activity));
        // For example, place 7 gives the base URL plus /Found/placeComment/place_id/7, stored
        // through setUserId.
        ActivityDetailsActivty.setUserId(activity,AppConfig.apiBaseUrl
                + "/Found/placeComment/place_id/" + placeId);
        activity.loadComments(ActivityDetailsActivty.getUserId(activity));
	}

}
