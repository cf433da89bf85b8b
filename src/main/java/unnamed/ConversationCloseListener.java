/*
 * Click handler that closes the conversation activity it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.draranix.rong.ConversationActivity;

public class ConversationCloseListener implements View.OnClickListener{

	final ConversationActivity activity;

	
	public ConversationCloseListener(ConversationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
