/*
 * Dialog key listener that calls the activity's closeLoading when the back key goes down.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.MyActivityActivity;

public class KeyDismissListener implements DialogInterface.OnKeyListener {
    final MyActivityActivity activity;

    public KeyDismissListener(MyActivityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // back key pressed
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                this.activity.closeLoading();
            }
        }

        // Returning false leaves the key unconsumed, so the dialog's own back handling still runs.
        return false;
    }
}
