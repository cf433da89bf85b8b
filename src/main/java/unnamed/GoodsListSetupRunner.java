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

		// The empty view only toggles. The list view still receives an adapter, even with no
		// goods.
		if (ConsultantDetailsActivity.getGoodsList(activity).isEmpty()) {
			ConsultantDetailsActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
		}
		else {
			ConsultantDetailsActivity.getEmptyView(activity).setVisibility(View.GONE);
		}
		
		// One options entry per goods item, so both lists have the same size; 5 goods give 5
		// entries.
		ConsultantDetailsActivity.setItemOptions(activity, new ArrayList());
		for (int i = 0; i < ConsultantDetailsActivity.getGoodsList(activity).size(); i++) {
			ConsultantDetailsActivity.getItemOptions(activity).add(ConsultantDetailsActivity.getDisplayConfig(activity).getOptions());
		}
		ConsultantDetailsActivity.setGoodsAdapter(activity, new TourLocalAdapter(activity, ConsultantDetailsActivity.getGoodsList(activity), ConsultantDetailsActivity.getItemOptions(activity)));
		ConsultantDetailsActivity.getGoodsListView(activity).setAdapter(ConsultantDetailsActivity.getGoodsAdapter(activity));
		// Clicks index straight into the goods list, so the adapter must keep that list's order.
		ConsultantDetailsActivity.getGoodsListView(activity).setOnItemClickListener(new GoodsItemClickListener3(this));
		
	}

}
