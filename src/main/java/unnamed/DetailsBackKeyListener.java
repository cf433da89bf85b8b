/*
 * Dialog key listener for the details screen. A back-key down event, one call per press, asks the
 * activity to exitIfLoaded; returning false leaves the key to the dialog's normal handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.DongTaiDetailsActivity;

/**
 * 重写返回键
 */
public class DetailsBackKeyListener implements DialogInterface.OnKeyListener {
    final DongTaiDetailsActivity activity;

    public DetailsBackKeyListener(DongTaiDetailsActivity dta) {
        activity = dta;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.exitIfLoaded();
        }
        return false;
    }
}
