/*
 * Click handler that closes its ConsultantActivity by calling finish, so whichever view it is set
 * on works as a close button.
 */
package unnamed;

import android.view.View;

import com.draranix.test.ConsultantActivity;

public class ConsultantCloseListener implements View.OnClickListener {

	final ConsultantActivity activity;
	
	public ConsultantCloseListener(ConsultantActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
		
	}

}
