/*
 * Parses a brief user record and stores it as the tour owner that ChatOpenTask reads when opening
 * a chat.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.TourDetailsActivity;

public class TourOwnerHandler extends HttpGetTask{

	final TourDetailsActivity activity;

	public TourOwnerHandler(TourDetailsActivity activity,String uid,String password){
		super(uid,password);
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {

		try{

			UserJsonParser parser = new UserJsonParser();

			UserInfo2 user = parser.parseUserBrief(response);

			TourDetailsActivity.setTourOwner(activity, user);

		}catch(Exception e){

			// If parsing fails the owner stays unset and the raw response is shown.
			Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
		}

	}

}
