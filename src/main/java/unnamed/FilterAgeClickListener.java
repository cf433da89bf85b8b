/*
 * Each click opens the page helper's wheel dialog for the age filter, bounded by the data source's
 * ageMin and ageMax.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.draranix.customSearch.FujinCustomActivity;

public class FilterAgeClickListener implements OnClickListener{
	final FujinCustomActivity activity;
	
	public FilterAgeClickListener(FujinCustomActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		// The input, the dialog title and the bounds are read through the activity's static
		// accessors on every click, so the dialog shows the current values.
		FujinCustomActivity.getPageHelper(activity).showWheelDialog(activity, FujinCustomActivity.getAgeInput(activity), "筛选年龄", FujinCustomActivity.getDataSource(activity).ageMin, FujinCustomActivity.getDataSource(activity).ageMax);
	}

}
