/*
 * Parses the guide-info response and fills the guide screen. The flag is stored as the activity's
 * status and sets the apply button's label. Unless the flag is "0", message is parsed again as a
 * JSON object whose fields fill the language, accommodation, transport, breakfast and content
 * texts. A non-empty status then calls submitTransport with the config URL. Any JSON error
 * dismisses the progress dialog and toasts the raw response.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.MyGuideActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideInfoTask extends HttpGetTask {

	final MyGuideActivity activity;
	
	public GuideInfoTask(MyGuideActivity activity, String uid, String password) {
		super(uid, password);
		this.activity = activity;
	}

	@Override
	public void onResult(String jsonStr) {
		try {
	    	JSONObject jobj = new JSONObject(jsonStr);
	    	MyGuideActivity.setStatus(activity, jobj.getString("flag"));
	    	String msgStr = jobj.getString("message");
	    	// Flags 2, 3 and 5 set fixed labels (waiting for review, already a guide, disabled),
	    	// and "error" shows the message itself. Any other flag, such as 0, leaves the label
	    	// unchanged.
	    	if("2".equals(MyGuideActivity.getStatus(activity))){
        		MyGuideActivity.getApplyButton(activity).setText("等待审核");
        	}else if("3".equals(MyGuideActivity.getStatus(activity))){
        		MyGuideActivity.getApplyButton(activity).setText("已经是导游");
        	}else if("5".equals(MyGuideActivity.getStatus(activity))){
        		MyGuideActivity.getApplyButton(activity).setText("被禁用");
        	}else if("error".equals(MyGuideActivity.getStatus(activity))){
        		MyGuideActivity.getApplyButton(activity).setText(msgStr);
        	}
	    	
	    	if(!"0".equals(MyGuideActivity.getStatus(activity))){
	    		// For every flag except "0", message must be a JSON object holding all five guide
	    		// fields, or parsing throws into the catch block.
	    		JSONObject guideObj = new JSONObject(msgStr);
	    		String language = guideObj.getString("guide_language");
	    		MyGuideActivity.getLanguageText(activity).setText(language);
	    		String accommodation = guideObj.getString("guide_accommodation");
	    		MyGuideActivity.getAccommodationText(activity).setText(accommodation);
	    		String vehicle = guideObj.getString("guide_vehicle");
	    		MyGuideActivity.getTransportText(activity).setText(vehicle);
	    		// Breakfast shows yes only for the value "1"; any other value shows no.
	    		if(guideObj.getString("guide_breakfast").equals("1")){
	    			MyGuideActivity.getBreakfastText(activity).setText("是");
	    		}else{
	    			MyGuideActivity.getBreakfastText(activity).setText("否");
	    		}
	    		String content = guideObj.getString("guide_content");
	    		MyGuideActivity.getContentText(activity).setText(content);
	    	}
	    	
	    	// An empty flag skips the follow-up submitTransport request.
	    	if(MyGuideActivity.getStatus(activity) != null && !MyGuideActivity.getStatus(activity).isEmpty()){
	    		String url = MyGuideActivity.getConfigUrl(activity);
	    		activity.submitTransport(url);
	    	}
		} catch (JSONException e) {
			MyGuideActivity.getProgressDialog(activity).dismiss();
			Toast.makeText(activity, jsonStr, Toast.LENGTH_SHORT).show();
		}
	}
}
