/*
 * Parses the tour detail reply, stores it as the activity's tour, posts a screen refresh, then
 * closes the progress dialog.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.TourDetailsActivity;

public class TourDetailsLoadHandler extends HttpGetTask{

	final TourDetailsActivity activity;

	public TourDetailsLoadHandler(TourDetailsActivity activity,String uid,String password){
		super(uid,password);
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {

		try{

			TourJsonParser parser = new TourJsonParser();

			TourDetailsActivity.setTour(activity, parser.parseTourResponse(response));

			TourDetailsActivity.postRefresh(activity);

			TourDetailsActivity.getProgressDialog(activity).dismiss();

		}catch(Exception e){

			// Closing the dialog here too keeps a failed parse from leaving it open; the raw
			// response is shown as a toast.
			TourDetailsActivity.getProgressDialog(activity).dismiss();

			Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
		}

	}

}
