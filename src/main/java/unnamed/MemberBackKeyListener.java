/*
 * Dialog key listener for the album activity. On the down press of Back it calls
 * dismissProgressAndFinish. It returns false, so the dialog still receives the key.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.AlumActivity;

public class MemberBackKeyListener implements DialogInterface.OnKeyListener {

    final AlumActivity activity;

    public MemberBackKeyListener(AlumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.dismissProgressAndFinish();
        }
        return false;
    }
}
