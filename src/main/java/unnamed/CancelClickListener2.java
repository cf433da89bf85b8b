package unnamed;

import android.view.View;

import com.draranix.test.PerfectInformationActivity;

public class CancelClickListener2 implements View.OnClickListener {
	final PerfectInformationActivity activity;

	public CancelClickListener2(PerfectInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PerfectInformationActivity.getImageDialog(this.activity).dismiss();
	}

}
