/*
 * Handles the place-detail response: the body is parsed into place data, stored on the details
 * activity, and a refresh is triggered.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.ActivityDetailsActivty;

public class GoodsListLoadTask extends HttpGetTask {

	final ActivityDetailsActivty activity;
	
	

	public GoodsListLoadTask(ActivityDetailsActivty activity, String uid,
			String password) {
		super(uid, password);
		this.activity = activity;
	}



	@Override
	public void onResult(String result) {
		try {
			PlaceJsonParser parser = new PlaceJsonParser();
			ActivityDetailsActivty.setActivityInfo(activity,parser.parsePlaceDetail(result));
			ActivityDetailsActivty.triggerRefresh(activity);
		} catch (Exception e) {
			// On any failure, the loading dialog is closed so it does not stay up, and the raw
			// response is shown as a toast.
			ActivityDetailsActivty.getLoadingDialog(activity).dismiss();
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
		}
		
		
	}

}
