/*
 * Cancel button of the photo dialog: dismisses the dialog that
 * PerfectInformationActivity.getImageDialog returns for this activity, and nothing else.
 */
package unnamed;

import android.view.View;

import com.draranix.test.PerfectInformationActivity;

public class PerfectInfoPhotoCancelListener implements View.OnClickListener {
	final PerfectInformationActivity activity;

	public PerfectInfoPhotoCancelListener(PerfectInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PerfectInformationActivity.getImageDialog(this.activity).dismiss();
	}

}
