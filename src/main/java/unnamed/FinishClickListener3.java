package unnamed;

import android.view.View;

import com.draranix.test.TourDetailsActivity;

/**
 * Click listener that closes the details screen.
 */
public class FinishClickListener3 implements View.OnClickListener {

	final TourDetailsActivity activity;

	public FinishClickListener3(TourDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}
}
