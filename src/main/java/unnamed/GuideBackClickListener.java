/*
 * Click handler that calls finish on MyGuideActivity whenever the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.draranix.test.MyGuideActivity;

public class GuideBackClickListener 
	implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final MyGuideActivity activity;
	
	public GuideBackClickListener(MyGuideActivity activity) {
		this.activity = activity;
	}
	
	
}
