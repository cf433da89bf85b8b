/*
 * Second stage of the province, city, district cascade: picking a city records its id and name on
 * the activity, loads that city's districts from the region repository and fills the district
 * spinner with their names. It reaches the activity through the province listener that created it,
 * and installs a DistrictSelectedListener to finish the chain.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.draranix.friends.R;
import com.draranix.test.ModifydataActivity;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    private final View view;
    final ProvinceSelectedListener parent;

    CitySelectedListener(ProvinceSelectedListener parent, View view) {
        super();
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View selectedView, int position, long id) {
        this.parent.activity.districtSpinner = (Spinner) this.view.findViewById(R.id.sp_district);
        this.parent.activity.districtSpinner.setPrompt("请选择县");
        // position indexes the activity's cities list, which the province listener set at the same
        // time as this spinner's adapter, so the two stay aligned.
        ModifydataActivity.setCityId(this.parent.activity, ((CityInfo) this.parent.activity.cities.get(position)).getId());
        ModifydataActivity.setCityName(this.parent.activity, ((CityInfo) this.parent.activity.cities.get(position)).getName());
        this.parent.activity.districts = this.parent.activity.regionRepository.getDistricts(this.parent.activity, ((CityInfo) this.parent.activity.cities.get(position)).getId());
        ArrayAdapter adapter = new ArrayAdapter(this.parent.activity, android.R.layout.simple_spinner_dropdown_item, ModifydataActivity.namesOf(this.parent.activity, this.parent.activity.districts));
        this.parent.activity.districtSpinner.setAdapter(adapter);
        this.parent.activity.districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener(this));
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }
}
