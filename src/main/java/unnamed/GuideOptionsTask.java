/*
 * Loads the option lists for the guide form. When the flag is success, message is parsed as a JSON
 * object whose language, accommodation, vehicle and content fields each hold a JSON array. Each
 * array is copied into a fresh list on the activity. The progress dialog is dismissed after any
 * parseable response. A JSON error also dismisses it and toasts the raw response.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.MyGuideActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideOptionsTask extends HttpGetTask {

	final MyGuideActivity activity;
	
	public GuideOptionsTask(MyGuideActivity activity, String uid, String password) {
		super(uid, password);
		this.activity = activity;
	}

	@Override
	public void onResult(String jsonStr) {
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			String flag = jobj.getString("flag");
			String msgStr = jobj.getString("message");
			// Any other flag keeps the previous lists and only dismisses the dialog.
			if(flag.equals("success")){
				JSONObject msgobj = new JSONObject(msgStr);
	    		// 语言
	    		String languageStr = msgobj.getString("language");
	    		// Android's getString turns a nested array into its JSON text, so this re-parse
	    		// accepts either a real array or an array sent as a string.
	    		JSONArray languageArray = new JSONArray(languageStr);
	    		// A new list replaces the old one before filling, so repeated loads don't
	    		// duplicate entries. If a later field fails to parse, the lists already replaced
	    		// stay replaced.
	    		MyGuideActivity.setLanguageList(activity, new ArrayList<String>());
	    		// An empty array leaves an empty list.
	    		for(int i =0; i < languageArray.length(); i ++){
	    			MyGuideActivity.getLanguageList(activity).add(languageArray.getString(i));
	    		}
	    		
	    		// 提供住宿
	    		String accommodationStr = msgobj.getString("accommodation");
	    		JSONArray accommodationArray = new JSONArray(accommodationStr);
	    		MyGuideActivity.setAccommodationList(activity, new ArrayList<String>());
	    		for(int i =0; i < accommodationArray.length(); i ++){
	    			MyGuideActivity.getAccommodationList(activity).add(accommodationArray.getString(i));
	    		}
	    		
	    		// 交通工具
	    		String tansportStr = msgobj.getString("vehicle");
	    		JSONArray tansportArray = new JSONArray(tansportStr);
	    		MyGuideActivity.setTransportList(activity, new ArrayList<String>());
	    		for(int i =0; i < tansportArray.length(); i ++){
	    			MyGuideActivity.getTransportList(activity).add(tansportArray.getString(i));
	    		}
	    		
	    		// 导游内容
	    		String guidecontentStr = msgobj.getString("content");
	    		JSONArray guidecontentArray = new JSONArray(guidecontentStr);
	    		MyGuideActivity.setGuideContentList(activity, new ArrayList<String>());
	    		for(int i =0; i < guidecontentArray.length(); i ++){
	    			MyGuideActivity.getGuideContentList(activity).add(guidecontentArray.getString(i));
	    		}
			}	
			
			// The dialog is dismissed whether or not the flag was success.
			MyGuideActivity.getProgressDialog(activity).dismiss();
		} catch (JSONException e) {
			MyGuideActivity.getProgressDialog(activity).dismiss();
			Toast.makeText(activity, jsonStr, Toast.LENGTH_SHORT).show();
		}
	}
}
