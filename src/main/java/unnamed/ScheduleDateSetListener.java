/*
 * Writes the picked date into the reservation-time text as year, month and day followed by 年, 月
 * and 日.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.draranix.test.BaseScheduleActivity;

public class ScheduleDateSetListener implements DatePickerDialog.OnDateSetListener {

    final BaseScheduleActivity activity;

    public ScheduleDateSetListener(BaseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // The picker's month is zero-based, so 1 is added: month 0 shows as 1月 and month 11 as
        // 12月.
        BaseScheduleActivity.getReservationTimeText(activity).setText(new StringBuilder().append(year)
                .append("年").append(monthOfYear + 1).append("月")
                .append((dayOfMonth)).append("日"));
    }
}
