/*
 * Handles the send-code response. On a "success" flag the message text is stored as the sent
 * verification code. Otherwise the countdown is set to 0 so the next handler tick resets the
 * button, and the message is shown. Non-JSON responses are shown raw.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.RegisteredActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeCallback extends HttpGetTask {
	final RegisteredActivity activity;

	public VerifyCodeCallback(RegisteredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		try {
			JSONObject jObject = new JSONObject(result);
			String flag = jObject.getString("flag");
			String message = jObject.getString("message");
			if (flag.equals("success")) {
				this.activity.sentVerifyCode = message;
			} else {
				this.activity.countdownSeconds = 0;
				Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
			}
		} catch (JSONException exp) {
			Toast.makeText(this.activity, result, Toast.LENGTH_SHORT).show();
		}
	}

}
