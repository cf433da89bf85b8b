/*
 * Closes the user-terms screen when the view is clicked.
 */
package unnamed;

import android.view.View;

import com.draranix.test.UserTermsActivity;

public class  UserTermsCloseListener implements View.OnClickListener {
	final UserTermsActivity activity;

	public UserTermsCloseListener(UserTermsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	} 
}
