/*
 * Last stage of the region cascade: stores the id and name of the picked district on the activity,
 * reaching it through the city and province listeners that created this one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.ModifydataActivity;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
    final CitySelectedListener parent;

    DistrictSelectedListener(CitySelectedListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View selectedView, int position, long id) {
        // position indexes the districts list the city listener loaded for this spinner's adapter.
        ModifydataActivity.setDistrictId(this.parent.parent.activity, ((CityInfo) this.parent.parent.activity.districts.get(position)).getId());
        ModifydataActivity.setDistrictName(this.parent.parent.activity, ((CityInfo) this.parent.parent.activity.districts.get(position)).getName());
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }
}
