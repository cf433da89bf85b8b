/*
 * Key listener for a dialog shown over the details activity. A back-key press-down calls
 * dismissLoadingAndFinish on the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.ActivityDetailsActivty;

public class DetailsKeyListener implements DialogInterface.OnKeyListener {

	final ActivityDetailsActivty activity;
	
	
	public DetailsKeyListener(ActivityDetailsActivty activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.dismissLoadingAndFinish();
		}
		// Returning false leaves the key unconsumed, so the dialog's default handling still runs.
		return false;
	}

}
