/*
 * Click handler that finishes the conversation list activity passed to its constructor, whichever
 * view carries it.
 */
package unnamed;

import android.view.View;

import com.draranix.rong.ConversionListActivity;

public class ConversionListActivityCloseListener implements
		View.OnClickListener {

	final ConversionListActivity activity;

	public ConversionListActivityCloseListener(ConversionListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
