/*
 * Reacts to a province chosen in the province spinner. It records that province's id and name on
 * the activity, loads its cities through the presenter and fills the city spinner with their
 * names. It then attaches a CityToDistrictListener, which handles the city spinner's own
 * selections.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.draranix.friends.R;
import com.draranix.test.PerfectInformationActivity;

public class CitySpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

	final PerfectInformationActivity activity;
	private final View view;
	
	public CitySpinnerSelectedListener(PerfectInformationActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// The city spinner is looked up again on each selection and stored on the activity, so
		// later code works with this instance.
		activity.citySpinner = (Spinner)view.findViewById(R.id.sp_city);
    	activity.citySpinner.setPrompt("请选择市");
    	
    	// position indexes activity.provinces, so the province spinner's adapter must list
    	// provinces in the same order.
    	PerfectInformationActivity.setProvinceId(activity, activity.provinces.get(position).getId());
    	PerfectInformationActivity.setProvinceName(activity, activity.provinces.get(position).getName());
		
		activity.cities = activity.presenter.getDistricts(activity, activity.provinces
				.get(position).getId());
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_dropdown_item, PerfectInformationActivity.extractNames(activity,
						activity.cities));
		// The new adapter replaces the previous province's cities.
		activity.citySpinner.setAdapter(adapter);
		activity.citySpinner
				.setOnItemSelectedListener(new CityToDistrictListener(this, view));
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
