/*
 * Calls closeLoading when Back is pressed down in the dialog. Key-up is ignored, so one press acts
 * once. Returning false leaves the dialog's default Back handling in place.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.MyGuideActivity;

public class GuideKeyListener 
	implements android.content.DialogInterface.OnKeyListener
{

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			activity.closeLoading();
		}
		return false;
	}

	final MyGuideActivity activity;
	
	public GuideKeyListener(MyGuideActivity activity) {
		this.activity = activity;
	}
}
