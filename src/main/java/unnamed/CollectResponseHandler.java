/*
 * Handles the server reply to a collect or uncollect request for the tour shown in
 * TourDetailsActivity. On a "success" flag, the message text decides the outcome. A message with
 * the collect-success text marks the tour collected and re-fetches the user's favorites. A message
 * with the delete-success text clears the collected flag and the stored collect id. Any other flag
 * shows the message as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.navisdk.R;
import com.draranix.test.TourDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectResponseHandler extends HttpGetTask{

	final TourDetailsActivity activity;

	public CollectResponseHandler(TourDetailsActivity activity,String uid,String password){
		super(uid,password);
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {

		try{

			JSONObject jsonObject = new JSONObject(response);

			String status = jsonObject.getString("flag");

			String message = jsonObject.getString("message");

			if(status.equals("success")){

				if(message.contains("收藏成功")){

					TourDetailsActivity.getLikeButton(activity).setBackgroundResource(R.drawable.nsdk_drawable_rg_ic_car3d_night);

					TourDetailsActivity.setCollected(activity, true);

					// The new collect id is not read from this reply, so the favorites list is
					// fetched again to obtain it.
					String userUrl = AppConfig.apiBaseUrl + "/User/myCollect/uid/" + TourDetailsActivity.getUserAccount(activity).getId();

					activity.fetchFavorites(userUrl);

				}else{

					// A success whose message contains neither text changes nothing.
					if(message.contains("删除成功")){

						TourDetailsActivity.getLikeButton(activity).setBackgroundResource(R.drawable.nsdk_drawable_rg_ic_fullview);

						TourDetailsActivity.setCollected(activity, false);

						TourDetailsActivity.setCollectIds(activity,null);
					}
				}

			}else{

				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}

		}catch(JSONException e){

			// A reply that is not JSON, or lacks flag or message, is shown raw as a toast.
			Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();

		}

	}

}
