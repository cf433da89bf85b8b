/*
 * Click listener that closes the TourGoodsDetails screen by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.draranix.test.TourGoodsDetails;

public class GoodsBackClickListener implements View.OnClickListener {

	final TourGoodsDetails activity;

	public GoodsBackClickListener(TourGoodsDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}
}
