/*
 * Handles the reply to a collect or uncollect request on TourGoodsDetails. A "success" flag plus
 * the collect-success text marks the item collected and reloads favorites through
 * loadCollectStatus. The delete-success text instead clears the collected flag and the collect id.
 * Other flags toast the server message.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.navisdk.R;
import com.draranix.test.TourGoodsDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCollectResponseHandler extends HttpGetTask{

	final TourGoodsDetails activity;

	public GoodsCollectResponseHandler(TourGoodsDetails activity,String uid,String password){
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

					TourGoodsDetails.getLikeButton(activity).setBackgroundResource(R.drawable.nsdk_drawable_rg_ic_car3d_night);

					TourGoodsDetails.setCollected(activity, true);

					// The collect id is not taken from this reply, so the favorites list is
					// reloaded to get it.
					String userUrl = AppConfig.apiBaseUrl + "/User/myCollect/uid/" + TourGoodsDetails.getUserAccount(activity).getId();

					activity.loadCollectStatus(userUrl);

				}else{

					// A success message containing neither text leaves the state unchanged.
					if(message.contains("删除成功")){

						TourGoodsDetails.getLikeButton(activity).setBackgroundResource(R.drawable.nsdk_drawable_rg_ic_fullview);

						TourGoodsDetails.setCollected(activity, false);

						TourGoodsDetails.setCollectIds(activity,null);
					}
				}

			}else{

				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}

		}catch(JSONException e){

			// Replies that are not JSON, or that lack flag or message, are toasted raw.
			Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();

		}

	}

}
