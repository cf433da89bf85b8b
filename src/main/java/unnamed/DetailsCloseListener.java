/*
 * Click handler that finishes the details activity it holds, so any click closes that screen.
 */
package unnamed;

import android.view.View;

import com.draranix.test.ActivityDetailsActivty;

public class DetailsCloseListener implements View.OnClickListener {

	final ActivityDetailsActivty activity;
	
	

	public DetailsCloseListener(ActivityDetailsActivty activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
