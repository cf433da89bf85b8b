package unnamed;

import android.view.View;

import com.draranix.test.BaseScheduleActivity;

/**
 * Click handler that finishes the schedule activity it was built with and does no other work.
 */
public class ScheduleCloseClickListener implements View.OnClickListener {

    final BaseScheduleActivity activity;

    public ScheduleCloseClickListener(BaseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
