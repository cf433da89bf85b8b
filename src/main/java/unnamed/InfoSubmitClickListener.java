package unnamed;

import android.view.View;

import com.draranix.test.PerfectInformationActivity;

public class InfoSubmitClickListener implements View.OnClickListener {
	final PerfectInformationActivity activity;

	public InfoSubmitClickListener(PerfectInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PerfectInformationActivity.setProvince(this.activity,
				PerfectInformationActivity.getNickname(this.activity));
		PerfectInformationActivity.setCity(this.activity,
				PerfectInformationActivity.getAge(this.activity));
		PerfectInformationActivity.setDistrict(this.activity,
				PerfectInformationActivity.getRole(this.activity));
		PerfectInformationActivity.setPendingProvince(this.activity,
				PerfectInformationActivity.getHeight(this.activity));
		PerfectInformationActivity.setPendingCity(this.activity,
				PerfectInformationActivity.getWeight(this.activity));
		PerfectInformationActivity.setPendingDistrict(this.activity,
				PerfectInformationActivity.getBodyType(this.activity));
		PerfectInformationActivity.getRegionTv(this.activity).setText(new StringBuilder().append(PerfectInformationActivity.getPendingProvince(this.activity)).append(PerfectInformationActivity.getPendingCity(this.activity)).append(PerfectInformationActivity.getPendingDistrict(this.activity)).toString());
		PerfectInformationActivity.getRegionDialog(this.activity).dismiss();
	}

}
