/*
 * Runnable that rebuilds the swipes screen's views and then closes the loading dialog. A date
 * parse failure is only logged, so the dialog still closes.
 */
package unnamed;

import com.draranix.test.SwipesActivity;

import java.text.ParseException;

public class DateRefreshTask implements Runnable {
	final SwipesActivity activity;

	public DateRefreshTask(SwipesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			SwipesActivity.callInitViews(this.activity);
		} catch (ParseException exp) {
			exp.printStackTrace();
		}

		SwipesActivity.getLoadingDialog(this.activity).dismiss();
	}
}
