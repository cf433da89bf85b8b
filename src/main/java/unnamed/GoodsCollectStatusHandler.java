/*
 * Scans the user's favorites for the item shown on TourGoodsDetails. The first entry equal in both
 * id and type sets the collected drawable, the collect id and the collected flag. Without a match,
 * existing state is left as it is.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.navisdk.R;
import com.draranix.test.TourGoodsDetails;

import java.util.List;

public class GoodsCollectStatusHandler extends HttpGetTask {

	final TourGoodsDetails activity;

	public GoodsCollectStatusHandler(TourGoodsDetails activity,String uid,String password){
		super(uid,password);
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {

		try{

			ShopListParser parser = new ShopListParser();

			List<TourItem> list = parser.parse(response);

			for(int i = 0; i < list.size(); i++){

				// Type must match as well as id, so an entry of another kind sharing the id is
				// ignored.
				if(TourGoodsDetails.getTour(activity).getId().equals(list.get(i).getId()) && TourGoodsDetails.getTour(activity).getType().equals(list.get(i).getType())){

					TourGoodsDetails.getLikeButton(activity).setBackgroundResource(R.drawable.nsdk_drawable_rg_ic_car3d_night);

					TourGoodsDetails.setCollectIds(activity, list.get(i).getCollectId());

					TourGoodsDetails.setCollected(activity, true);

					break;

				}

			}

		}catch(Exception e){

			// Parse errors or an unset tour land here and show the raw response.
			Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
		}

	}
}
