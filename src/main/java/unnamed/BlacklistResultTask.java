/*
 * Handles the backend reply to a blacklist entry by toasting the JSON "message" field on the
 * callback's activity; when the reply is not JSON or lacks that field, JSONException sends the raw
 * response text to the toast instead.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class BlacklistResultTask extends HttpGetTask {
	
	final BlacklistCallback callback;

	BlacklistResultTask(BlacklistCallback callback, String username, String password) {
		super(username, password);
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			String message = obj.getString("message");
			Toast.makeText(callback.activity, message, Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			Toast.makeText(callback.activity, result, Toast.LENGTH_SHORT).show();
		}
	}
	
}
