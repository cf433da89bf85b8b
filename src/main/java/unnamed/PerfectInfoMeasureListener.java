/*
 * Confirm handler for a text-entry dialog on the profile form. It copies the EditText's contents
 * into the height, weight or age field, chosen by the title.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.draranix.test.PerfectInformationActivity;

public class PerfectInfoMeasureListener 
	implements android.content.DialogInterface.OnClickListener
{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Height and weight get the suffix appended, so input 170 with suffix "cm" shows "170cm".
		// Empty input shows only the suffix.
		if (title.equals("身高")) {
			PerfectInformationActivity.getHeightTv(activity)
					.setText(editText.getText().toString() + suffix);
		} else if (title.equals("体重")) {
			PerfectInformationActivity.getWeightTv(activity)
					.setText(editText.getText().toString() + suffix);
		}else if (title.equals("年龄")) {
			// Age is shown exactly as typed, with no suffix, even though one is passed in.
			PerfectInformationActivity.getAgeTv(activity)
			.setText(editText.getText().toString());
		}
	}

	final PerfectInformationActivity activity;
	private final String title;
	private final EditText editText;
	private final String suffix;
	
	public PerfectInfoMeasureListener(PerfectInformationActivity activity, String title, EditText editText, String suffix) {
		this.activity = activity;
		this.title = title;
		this.editText = editText;
		this.suffix = suffix;
	}

}
