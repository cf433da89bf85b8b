/*
 * Dialog key listener that, when the back key goes down, has the group-detail activity dismiss its
 * progress dialog and finish.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.QunZiLiaoActivity;

public class BackKeyListener implements DialogInterface.OnKeyListener {
	final QunZiLiaoActivity activity;

	public BackKeyListener(QunZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			this.activity.dismissProgressAndFinish();
		}
		// Returning false leaves the key unconsumed, so the dialog's own back handling still runs.
		return false;
	}

}
