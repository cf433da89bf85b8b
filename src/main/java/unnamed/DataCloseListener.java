/*
 * Click handler that finishes its DataActivity, so whichever view it is set on works as a close
 * button.
 */
package unnamed;

import android.view.View;

import com.draranix.test.DataActivity;

public class DataCloseListener implements View.OnClickListener {
	
	final DataActivity activity;

	public DataCloseListener(DataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
		
	}

}
