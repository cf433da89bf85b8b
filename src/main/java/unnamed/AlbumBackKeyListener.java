/*
 * Dialog key listener that calls dismissLoadingAndFinish on the member activity when Back is
 * pressed down.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.ActivityMenmberActivity;

public class AlbumBackKeyListener implements DialogInterface.OnKeyListener {

    final ActivityMenmberActivity activity;

    public AlbumBackKeyListener(ActivityMenmberActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN means one press acts once, not again on key-up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.dismissLoadingAndFinish();
        }
        // Returning false leaves the key unconsumed, so the dialog still handles Back itself.
        return false;
    }
}
