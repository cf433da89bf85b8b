/*
 * Shows the server reply to an order request as a toast. For flag "success" or "error" the message
 * is toasted, and any other flag shows nothing.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class StatusCallback extends HttpGetTask {
	final OrderAdapter owner;

	StatusCallback(OrderAdapter owner, String uid, String password) {
		super(uid, password);
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		try {
			JSONObject jsob = new JSONObject(result);
			String flag = jsob.getString("flag");
			String message = jsob.getString("message");
			if (flag.equals("success")) {
				Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
			} else if (flag.equals("error")) {
				Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// When the reply is not JSON with both flag and message, the raw text is shown
			// instead.
			Toast.makeText(owner.context, result, Toast.LENGTH_SHORT).show();
		}
	}
};
