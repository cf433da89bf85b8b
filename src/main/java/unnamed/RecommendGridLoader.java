/*
 * Binds TourLocalActivity's current items to the recommend grid through a TourGoodsAdapter titled
 * 精品推荐. It installs a click listener that opens the details of the tapped tour.
 */
package unnamed;

import com.draranix.friends.R;
import com.draranix.test.TourLocalActivity;
import com.draranix.view.MyGridView;

public class RecommendGridLoader implements Runnable{

	final TourLocalActivity activity;

	public RecommendGridLoader(TourLocalActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {

		TourLocalActivity.setAdapter(activity, new TourGoodsAdapter(activity,TourLocalActivity.getItems(activity),"精品推荐"));

		// The grid view is looked up again on each run and stored on the activity.
		TourLocalActivity.setGridView(activity, (MyGridView) activity.findViewById(R.id.tourlocal_grid_recommend));

		TourLocalActivity.getGridView(activity).setAdapter(TourLocalActivity.getAdapter(activity));

		// The listener holds this loader to reach the activity.
		TourLocalActivity.getGridView(activity).setOnItemClickListener(new RecommendItemClickListener(this));

	}

}
