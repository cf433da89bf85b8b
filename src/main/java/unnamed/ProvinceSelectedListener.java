/*
 * First stage of the province, city, district cascade in the region dialog. Picking a province
 * records its id and name on the activity, loads its child regions through the region repository
 * and fills the city spinner with their names. It then installs a CitySelectedListener, which
 * carries on down the chain.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.draranix.friends.R;
import com.draranix.test.ModifydataActivity;

public class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final ModifydataActivity activity;
    private final View view;

    public ProvinceSelectedListener(ModifydataActivity activity, View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemSelected(AdapterView parent, View selectedView, int position, long id) {
        this.activity.citySpinner = (Spinner) this.view.findViewById(R.id.sp_city);
        this.activity.citySpinner.setPrompt("请选择市");
        ModifydataActivity.setProvinceId(this.activity, ((CityInfo) this.activity.provinces.get(position)).getId());
        ModifydataActivity.setProvinceName(this.activity, ((CityInfo) this.activity.provinces.get(position)).getName());
        // Cities come from the same getDistricts call used for districts, keyed by the province
        // id, and replace the activity's cities list that the city listener indexes by position.
        this.activity.cities = this.activity.regionRepository.getDistricts(this.activity, ((CityInfo) this.activity.provinces.get(position)).getId());
        ArrayAdapter adapter = new ArrayAdapter(this.activity, android.R.layout.simple_spinner_dropdown_item, ModifydataActivity.namesOf(this.activity, this.activity.cities));
        this.activity.citySpinner.setAdapter(adapter);
        this.activity.citySpinner.setOnItemSelectedListener(new CitySelectedListener(this, this.view));
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
