/*
 * Back click on the tour details screen: finishing the activity closes it and returns to whatever
 * lies beneath it in the back stack.
 */
package unnamed;

import android.view.View;

import com.draranix.test.TourDetailsActivity;

/**
 * Click listener that closes the details screen.
 */
public class TourDetailsBackClickListener implements View.OnClickListener {

	final TourDetailsActivity activity;

	public TourDetailsBackClickListener(TourDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}
}
