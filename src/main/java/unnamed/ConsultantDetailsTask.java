/*
 * Handles the consultant goods-list response. TourJsonParser turns it into the activity's items,
 * setupGoodsList rebuilds the grid, and then the progress dialog is dismissed. If any of these
 * steps throws, the dialog is still dismissed and the raw response is toasted.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.ConsultantDetailsActivity;

public class ConsultantDetailsTask extends HttpGetTask {
	
	final ConsultantDetailsActivity activity;
	
	public ConsultantDetailsTask(ConsultantDetailsActivity activity,
			String username, String password) {
		super(username, password);
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		try {
			TourJsonParser dataService = new TourJsonParser();
			ConsultantDetailsActivity.setItems(activity, dataService.parseGoodsList(result));
			activity.setupGoodsList();
			ConsultantDetailsActivity.getProgressDialog(activity).dismiss();
		} catch (Exception e) {
			ConsultantDetailsActivity.getProgressDialog(activity).dismiss();
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
		}
	}
	
}
