/*
 * Copies the time picker's value into either the start-time or the end-time view, chosen by
 * comparing target with the activity's start and end labels, and then closes the picker dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TimePicker;

import com.draranix.test.YueHuiActivity;

public class PickerConfirmListener implements View.OnClickListener {

	final YueHuiActivity activity;

	private final String target;

	private final TimePicker picker;

	private final AlertDialog dialog;

	public PickerConfirmListener(YueHuiActivity activity, String target, TimePicker picker,
			AlertDialog dialog) {
		this.activity = activity;
		this.target = target;
		this.picker = picker;
		this.dialog = dialog;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (target.equals(YueHuiActivity.getStartText(activity))) {
			// Only the minute is zero-padded. Example: 9 h 5 min shows as "9:05", and 14 h 30 min
			// as "14:30".
			YueHuiActivity.getStartTimeView(activity).setText(
					picker.getCurrentHour() + ":" + (picker.getCurrentMinute() < 10 ? "0" : "") + picker.getCurrentMinute());

		} else if (target.equals(YueHuiActivity.getEndText(activity))) {
			YueHuiActivity.getEndTimeView(activity).setText(
					picker.getCurrentHour() + ":" + (picker.getCurrentMinute() < 10 ? "0" : "") + picker.getCurrentMinute());
		}
		// The dialog closes even when target matches neither label, in which case no view is
		// changed.
		dialog.dismiss();
	}
}
