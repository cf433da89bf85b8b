/*
 * Reacts to a city choice in the region picker by recording the chosen city's id and name on the
 * activity, fetching that city's districts, and filling the district spinner with their names. It
 * then attaches a district listener that holds this listener, so the province, city and district
 * listeners stay linked through the outer listener's activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.draranix.friends.R;
import com.draranix.test.PerfectInformationActivity;

class CityToDistrictListener implements AdapterView.OnItemSelectedListener {
	final CitySpinnerSelectedListener outer;
	private final View parentView;

	CityToDistrictListener(CitySpinnerSelectedListener citySpinnerSelectedListener, View parent) {
		this.outer = citySpinnerSelectedListener;
		this.parentView = parent;
	}

	@Override
	public void onItemSelected(AdapterView view, View view2, int index, long forId) {
		// The district spinner is looked up in the dialog's view on each selection, so it is bound
		// to the view this listener was created with.
		outer.activity.districtSpinner = (Spinner) parentView.findViewById(R.id.sp_district);
		outer.activity.districtSpinner.setPrompt("请选择县");
		PerfectInformationActivity.setCityId(outer.activity, (outer.activity.cities.get(index)).getId());
		PerfectInformationActivity.setCityName(outer.activity, (outer.activity.cities.get(index)).getName());
		outer.activity.districts = outer.activity.presenter.getDistricts(outer.activity, (outer.activity.cities.get(index)).getId());
		ArrayAdapter districtAdapter = new ArrayAdapter(outer.activity,
				android.R.layout.simple_spinner_dropdown_item, PerfectInformationActivity.extractNames(outer.activity, outer.activity.districts));
		outer.activity.districtSpinner.setAdapter(districtAdapter);
		outer.activity.districtSpinner.setOnItemSelectedListener(new PerfectInfoDistrictListener(this));
	}

	@Override
	public void onNothingSelected(AdapterView view) {
	}

}
