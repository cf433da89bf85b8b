package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.BaseScheduleActivity;

/**
 * Dialog key listener for the schedule activity. On the down press of Back it calls
 * dismissProgressAndFinish. It returns false, so the dialog still receives the key.
 */
public class ScheduleBackKeyListener implements DialogInterface.OnKeyListener {

    final BaseScheduleActivity activity;

    public ScheduleBackKeyListener(BaseScheduleActivity activity) {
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
