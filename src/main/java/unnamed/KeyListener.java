/*
 * Closes the activity through dismissAndFinish when Back is pressed on the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.YueHuiActivity;

public class KeyListener implements DialogInterface.OnKeyListener {

	final YueHuiActivity activity;

	public KeyListener(YueHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Checking ACTION_DOWN keeps the call from running twice, once for the key-down event and
		// once for the key-up. Returning false leaves the event unconsumed, so the dialog's own
		// Back handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.dismissAndFinish();
		}
		return false;
	}
}
