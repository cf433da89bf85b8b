/*
 * Confirms the region picker. The province, city and district ids and names picked in the spinners
 * are copied into the activity's saved fields, and the region text is set to the three names
 * joined with no separator; for example "A", "B" and "C" show as "ABC". The dialog is then closed.
 * Closing it through the dismiss listener instead leaves the saved values unchanged.
 */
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
				PerfectInformationActivity.getProvinceId(this.activity));
		PerfectInformationActivity.setCity(this.activity,
				PerfectInformationActivity.getCityId(this.activity));
		PerfectInformationActivity.setDistrict(this.activity,
				PerfectInformationActivity.getDistrictId(this.activity));
		PerfectInformationActivity.setPendingProvince(this.activity,
				PerfectInformationActivity.getProvinceName(this.activity));
		PerfectInformationActivity.setPendingCity(this.activity,
				PerfectInformationActivity.getCityName(this.activity));
		PerfectInformationActivity.setPendingDistrict(this.activity,
				PerfectInformationActivity.getDistrictName(this.activity));
		PerfectInformationActivity.getRegionTv(this.activity).setText(new StringBuilder().append(PerfectInformationActivity.getPendingProvince(this.activity)).append(PerfectInformationActivity.getPendingCity(this.activity)).append(PerfectInformationActivity.getPendingDistrict(this.activity)).toString());
		PerfectInformationActivity.getRegionDialog(this.activity).dismiss();
	}

}
