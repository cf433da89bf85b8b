/*
 * Each click opens the page helper's wheel dialog for the height filter, bounded by the data
 * source's heightMin and heightMax.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.draranix.customSearch.FujinCustomActivity;

public class FilterHeightClickListener implements OnClickListener{
	final FujinCustomActivity activity;
	
	public FilterHeightClickListener(FujinCustomActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		// The input, the dialog title and the bounds are read through the activity's static
		// accessors on every click, so the dialog shows the current values.
		FujinCustomActivity.getPageHelper(activity).showWheelDialog(activity, FujinCustomActivity.getHeightInput(activity), "筛选身高", FujinCustomActivity.getDataSource(activity).heightMin, FujinCustomActivity.getDataSource(activity).heightMax);
	}

}
