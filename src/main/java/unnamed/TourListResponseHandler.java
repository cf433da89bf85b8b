/*
 * Parses an itinerary reply into a TourEscortAdapter and sets it on the details list view. It
 * shows the empty-state text when there are no days and shows the list otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.test.TourDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class TourListResponseHandler extends HttpGetTask{

	final TourDetailsActivity activity;

	public TourListResponseHandler(TourDetailsActivity activity,String uid,String password){
		super(uid,password);
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {

		try {

			TourJsonParser parser = new TourJsonParser();

			List<ItineraryDay> items = new ArrayList<ItineraryDay>();

			items = parser.parseItineraryList(response);

			// An empty result still gets an adapter below, so the list is cleared rather than left
			// with old rows.
			if(items.isEmpty()){

				TourDetailsActivity.getShowText(activity).setVisibility(View.VISIBLE);

			}else{

				TourDetailsActivity.getShowText(activity).setVisibility(View.GONE);

				TourDetailsActivity.getListView(activity).setVisibility(View.VISIBLE);

			}

			// The adapter is stored on the activity before being set, so later code can reach the
			// same instance.
			TourDetailsActivity.setInfo(activity, new TourEscortAdapter(activity,items));

			TourDetailsActivity.getListView(activity).setAdapter(TourDetailsActivity.getInfo(activity));

		} catch (Exception e) {

			Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();

		}

	}

}
