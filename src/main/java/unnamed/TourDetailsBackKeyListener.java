/*
 * Dialog key listener for TourDetailsActivity: pressing back (down event only) calls
 * dismissProgress on the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.TourDetailsActivity;

public class TourDetailsBackKeyListener implements DialogInterface.OnKeyListener {

	final TourDetailsActivity activity;

	public TourDetailsBackKeyListener(TourDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {

		if ((arg1 == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

			activity.dismissProgress();

		}

		// The event is not consumed, so the dialog also receives its normal back handling.
		return false;
	}

}
