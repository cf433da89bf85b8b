/*
 * Parses the recommended tour list into TourLocalActivity's items. It shows the empty-state text
 * when the list is empty and hides it otherwise. It then posts the recommend grid setup and closes
 * the progress dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.test.TourLocalActivity;

import java.util.ArrayList;

public class LocalListResponseHandler extends HttpGetTask{

	final TourLocalActivity activity;

	public LocalListResponseHandler(TourLocalActivity activity,String uid,String password){
		super(uid,password);
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {

		try {

			TourJsonParser parser = new TourJsonParser();

			TourLocalActivity.setItems(activity, new ArrayList<TourItem>());

			// The parsed list replaces the items wholesale, so each page reply overwrites the
			// previous one rather than appending.
			TourLocalActivity.setItems(activity, parser.parseTourList(response));

			if(TourLocalActivity.getItems(activity).isEmpty()){

				TourLocalActivity.getShowText(activity).setVisibility(View.VISIBLE);

			}else{

				TourLocalActivity.getShowText(activity).setVisibility(View.GONE);

			}

			// The grid is built from the items just stored, so this must follow setItems.
			TourLocalActivity.postRecommend(activity);

			TourLocalActivity.getProgressDialog(activity).dismiss();

		} catch (Exception e) {

			// The progress dialog is closed even on failure; the raw response is then toasted.
			TourLocalActivity.getProgressDialog(activity).dismiss();

			Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
		}

	}

}
