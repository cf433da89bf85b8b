/*
 * Click handler that closes the region dialog without copying the spinner choices, unlike the
 * submit listener, which saves them first.
 */
package unnamed;

import android.view.View;

import com.draranix.test.PerfectInformationActivity;

public class DismissClickListener implements View.OnClickListener {
	final PerfectInformationActivity activity;

	public DismissClickListener(PerfectInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PerfectInformationActivity.getRegionDialog(this.activity).dismiss();
	}

}
