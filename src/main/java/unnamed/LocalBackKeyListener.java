/*
 * Dialog key listener for TourLocalActivity: a back key down event calls dismissProgress.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.TourLocalActivity;

public class LocalBackKeyListener implements DialogInterface.OnKeyListener {

	final TourLocalActivity activity;

	public LocalBackKeyListener(TourLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {

		if ((arg1 == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

			activity.dismissProgress();

		}

		// Returning false lets the dialog still apply its default back-key behaviour.
		return false;
	}

}
