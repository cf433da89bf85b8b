/*
 * Parses a brief user record from the reply and stores it as the goods owner on TourGoodsDetails,
 * which GoodsChatOpenTask reads.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.TourGoodsDetails;

public class TourGoodsOwnerHandler extends HttpGetTask{

	final TourGoodsDetails activity;

	public TourGoodsOwnerHandler(TourGoodsDetails activity,String uid,String password){
		super(uid,password);
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {

		try{

			UserJsonParser parser = new UserJsonParser();

			UserInfo2 user = parser.parseUserBrief(response);

			TourGoodsDetails.setGoodsOwner(activity, user);

		}catch(Exception e){

			// On a parse failure the owner is not set; the raw response is toasted.
			Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
		}

	}

}
