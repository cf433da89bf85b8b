package unnamed;

import android.widget.Toast;

import com.draranix.test.BaseScheduleActivity;

/**
 * Parses a tour reply into the schedule activity's goods and refreshes the UI. A parse error or an
 * exception in refreshUi dismisses the progress dialog and toasts the raw reply.
 */
public class ScheduleDetailCallback extends HttpGetTask {

    final BaseScheduleActivity activity;

    public ScheduleDetailCallback(BaseScheduleActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            TourJsonParser jsonParser = new TourJsonParser();
            // The goods must be set before refreshUi, which reads them.
            BaseScheduleActivity.setGoods(activity, jsonParser.parseTourResponse(result));
            BaseScheduleActivity.refreshUi(activity);
        } catch (Exception e) {
            BaseScheduleActivity.getProgressDialog(activity).dismiss();
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
