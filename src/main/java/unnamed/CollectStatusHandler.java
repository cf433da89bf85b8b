/*
 * Reads the user's favorites list and looks for the tour currently shown. If an entry matches, it
 * sets the like button to the collected drawable, stores that entry's collect id and sets the
 * collected flag. When nothing matches, nothing is reset, so any earlier state stays.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.navisdk.R;
import com.draranix.test.TourDetailsActivity;

import java.util.List;

public class CollectStatusHandler extends HttpGetTask {

	final TourDetailsActivity activity;

	public CollectStatusHandler(TourDetailsActivity activity,String uid,String password){
		super(uid,password);
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {

		try{

			ShopListParser parser = new ShopListParser();

			List<TourItem> list = parser.parse(response);

			for(int i = 0; i < list.size(); i++){

				// Both id and type must be equal; entries with the same id but another type do not
				// match.
				if(TourDetailsActivity.getTour(activity).getId().equals(list.get(i).getId()) && TourDetailsActivity.getTour(activity).getType().equals(list.get(i).getType())){

					TourDetailsActivity.getLikeButton(activity).setBackgroundResource(R.drawable.nsdk_drawable_rg_ic_car3d_night);

					TourDetailsActivity.setCollectIds(activity, list.get(i).getCollectId());

					TourDetailsActivity.setCollected(activity, true);

					// Stops at the first match, so a later duplicate entry cannot overwrite the
					// collect id.
					break;

				}

			}

		}catch(Exception e){

			// Any failure, such as a parse error or an unset tour, shows the raw response.
			Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
		}

	}
}
