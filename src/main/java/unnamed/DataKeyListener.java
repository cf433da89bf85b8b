/*
 * Dialog key listener for DataActivity: a back-key press calls dismissLoadingAndFinish. It acts
 * only on ACTION_DOWN, so the matching ACTION_UP does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.DataActivity;

public class DataKeyListener implements DialogInterface.OnKeyListener {
	
	final DataActivity activity;
	
	public DataKeyListener(DataActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) { 
			activity.dismissLoadingAndFinish();
		} 
		// Returning false leaves the key unconsumed.
		return false;
		
	}

}
