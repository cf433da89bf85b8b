/*
 * Rebuilds the consultant goods grid from the activity's items. It shows the empty-state view when
 * there are no items, builds a photos list holding the city name once per item, and installs a new
 * TourLocalAdapter and a ConsultantGoodsClickListener on the grid.
 */
package unnamed;

import android.view.View;

import com.draranix.test.ConsultantDetailsActivity;

import java.util.ArrayList;

public class GoodsListSetupRunner implements Runnable {
	
	final ConsultantDetailsActivity activity;

	public GoodsListSetupRunner(ConsultantDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {

		if (ConsultantDetailsActivity.getItems(activity).isEmpty()) {
			ConsultantDetailsActivity.getShowView(activity).setVisibility(View.VISIBLE);
		}
		else {
			ConsultantDetailsActivity.getShowView(activity).setVisibility(View.GONE);
		}
		
		// The photos list is rebuilt on each run and matches items one for one; for example, three
		// items give three copies of the city name.
		ConsultantDetailsActivity.setPhotos(activity, new ArrayList());
		for (int i = 0; i < ConsultantDetailsActivity.getItems(activity).size(); i++) {
			ConsultantDetailsActivity.getPhotos(activity).add(ConsultantDetailsActivity.getCity(activity).getName());
		}
		ConsultantDetailsActivity.setAdapter(activity, new TourLocalAdapter(activity, ConsultantDetailsActivity.getItems(activity), ConsultantDetailsActivity.getPhotos(activity)));
		ConsultantDetailsActivity.getGridView(activity).setAdapter(ConsultantDetailsActivity.getAdapter(activity));
		ConsultantDetailsActivity.getGridView(activity).setOnItemClickListener(new ConsultantGoodsClickListener(this));
		
	}

}
