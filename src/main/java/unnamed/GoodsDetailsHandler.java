/*
 * Parses the goods detail reply into the activity's tour, posts a refresh of the screen, then
 * closes the progress dialog.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.TourGoodsDetails;

public class GoodsDetailsHandler extends HttpGetTask{

	final TourGoodsDetails activity;

	public GoodsDetailsHandler(TourGoodsDetails activity,String uid,String password){
		super(uid,password);
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {

		try{

			TourJsonParser parser = new TourJsonParser();

			TourGoodsDetails.setTour(activity, parser.parseTourResponse(response));

			TourGoodsDetails.postRefresh(activity);

			TourGoodsDetails.getProgressDialog(activity).dismiss();

		}catch(Exception e){

			// The dialog is dismissed on the failure path too, so a bad reply never leaves it
			// showing; the raw response is toasted.
			TourGoodsDetails.getProgressDialog(activity).dismiss();

			Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
		}

	}

}
