/*
 * When a district is chosen in the spinner, the entry at that index of the activity's districts
 * list is stored on PerfectInformationActivity as both its id and its name. Clearing the selection
 * changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.PerfectInformationActivity;

class PerfectInfoDistrictListener implements AdapterView.OnItemSelectedListener {
	final CityToDistrictListener outer;

	PerfectInfoDistrictListener(CityToDistrictListener cityToDistrictListener) {
		this.outer = cityToDistrictListener;
	}

	@Override
	public void onItemSelected(AdapterView view, View view2, int index, long forId) {
		// The index must be in range of districts, so that list has to line up with the spinner's
		// items.
		PerfectInformationActivity.setDistrictId(outer.outer.activity, (outer.outer.activity.districts.get(index)).getId());
		PerfectInformationActivity.setDistrictName(outer.outer.activity, (outer.outer.activity.districts.get(index)).getName());
	}

	@Override
	public void onNothingSelected(AdapterView view) {
	}

}
