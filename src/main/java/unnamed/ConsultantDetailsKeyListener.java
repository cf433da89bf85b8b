/*
 * Dialog key listener for ConsultantDetailsActivity: a back-key press calls closeProgress on the
 * activity, acting only on ACTION_DOWN so that one press triggers it once.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.ConsultantDetailsActivity;

public class ConsultantDetailsKeyListener implements DialogInterface.OnKeyListener {
	
	final ConsultantDetailsActivity activity;
	
	public ConsultantDetailsKeyListener(ConsultantDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) { 
			activity.closeProgress();
		}
		// Returning false leaves the key unconsumed, so the dialog still runs its own back
		// handling.
		return false;
	}

}
