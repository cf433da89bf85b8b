/*
 * Dialog key listener that asks the swipes activity to dismiss its loading dialog when the back
 * key goes down.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.SwipesActivity;

public class SwipesBackKeyListener implements DialogInterface.OnKeyListener {
	final SwipesActivity activity;

	public SwipesBackKeyListener(SwipesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			this.activity.dismissLoading();
		}
		// False keeps the event unconsumed, so the dialog's own back handling also runs.
		return false;
	}

}
