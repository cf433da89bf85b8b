/*
 * Each click opens the page helper's wheel dialog for the weight filter, bounded by the data
 * source's weightMin and weightMax.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.draranix.customSearch.FujinCustomActivity;

public class FilterWeightClickListener  implements OnClickListener{
	final FujinCustomActivity activity;
	
	public FilterWeightClickListener(FujinCustomActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		// The input, the dialog title and the bounds are read through the activity's static
		// accessors on every click, so the dialog shows the current values.
		FujinCustomActivity.getPageHelper(activity).showWheelDialog(activity, FujinCustomActivity.getWeightInput(activity), "筛选体重", FujinCustomActivity.getDataSource(activity).weightMin, FujinCustomActivity.getDataSource(activity).weightMax);
	}

}
