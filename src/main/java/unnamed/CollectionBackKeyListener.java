/*
 * Serves as the key listener for a dialog in CollectionActivity. Pressing Back calls closeProgress
 * on the activity once per press, on key down. Returning false lets the dialog still handle the
 * key as usual.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.CollectionActivity;

public class CollectionBackKeyListener implements DialogInterface.OnKeyListener {
    final CollectionActivity activity;

    public CollectionBackKeyListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.closeProgress();
        }
        return false;
    }
}
