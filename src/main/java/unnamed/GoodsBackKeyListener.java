/*
 * Dialog key listener for TourGoodsDetails: a back key press calls dismissProgress on the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.TourGoodsDetails;

public class GoodsBackKeyListener implements DialogInterface.OnKeyListener {

	final TourGoodsDetails activity;

	public GoodsBackKeyListener(TourGoodsDetails activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {

		// Checking ACTION_DOWN makes one back press trigger once, not again on key release.
		if ((arg1 == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

			activity.dismissProgress();

		}

		// Returning false leaves the key unconsumed, so the dialog's own back handling still runs.
		return false;
	}

}
