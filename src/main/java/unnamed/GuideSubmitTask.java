/*
 * Handles the guide application response. On flag success it sets the activity status to "2" and
 * the apply button to the waiting label, matching what GuideInfoTask shows for status 2. The
 * server message is toasted either way, and a reply that isn't JSON toasts the raw text.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.MyGuideActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideSubmitTask extends HttpGetTask {

	final MyGuideActivity activity;
	
	public GuideSubmitTask(MyGuideActivity activity, String uid, String password) {
		super(uid, password);
		this.activity = activity;
	}

	@Override
	public void onResult(String jsonStr) {
		 try {
			JSONObject jobj = new JSONObject(jsonStr);
			String status = jobj.getString("flag");
			String msgStr = jobj.getString("message");
			if(status.equals("success")){
				MyGuideActivity.setStatus(activity, "2");
				MyGuideActivity.getApplyButton(activity).setText("等待审核");
				Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(activity, jsonStr, Toast.LENGTH_SHORT).show();
		}
	}
}
