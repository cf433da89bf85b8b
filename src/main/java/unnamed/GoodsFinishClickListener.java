/*
 * Click listener that ends the TourGoodsDetails activity through finish.
 */
package unnamed;

import android.view.View;

import com.draranix.test.TourGoodsDetails;

public class GoodsFinishClickListener implements View.OnClickListener {

	final TourGoodsDetails activity;

	public GoodsFinishClickListener(TourGoodsDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}
}
