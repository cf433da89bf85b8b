/*
 * Builds the guide-goods URL from the activity's current page and the consultant's uid, stores it
 * as the activity's search text, and then passes that stored text to loadDetails.
 */
package unnamed;

import com.draranix.test.ConsultantDetailsActivity;

public class GoodsListLoader implements Runnable {
	
	final ConsultantDetailsActivity activity;

	public GoodsListLoader(ConsultantDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		ConsultantDetailsActivity.setSearchText(activity, AppConfig.apiBaseUrl + "/Travel/guideGoodsList/page/" + ConsultantDetailsActivity.getPage(activity) + "/uid/" + ConsultantDetailsActivity.getConsultant(activity).getUid());
		activity.loadDetails(ConsultantDetailsActivity.getSearchText(activity));
		
	}

}
