/*
 * Reads the server's reply to the pay-order request. Flag "error" toasts the message; any other
 * flag sets the bill's order pay status to "1". Either way the activity's onResume is then called
 * directly. A reply that isn't JSON only toasts the raw text.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.PayBillingDetailsAcitivity;

import org.json.JSONException;
import org.json.JSONObject;

class PayStatusTask extends HttpGetTask {
	PayStatusTask(PayResultHandler owner1, String userId, String signature) {
		super(userId, signature);
		owner = owner1;
	}

	@Override
	public void onResult(String jsonStr) {
		
		try 
		{
			JSONObject jobj = new JSONObject(jsonStr);
			String flag = jobj.getString("flag");
			String msgStr = jobj.getString("message");
			if (flag.equals("error")) {
				Toast.makeText(owner.activity, msgStr, Toast.LENGTH_SHORT)
						.show();
			} else {
				PayBillingDetailsAcitivity.getBill(owner.activity).getOrders()
						.setPayStatus("1");
			}
			owner.activity.onResume();

		} catch (JSONException e) {
			Toast.makeText(owner.activity, jsonStr, Toast.LENGTH_SHORT)
					.show();
		}

	}

	final PayResultHandler owner;
}
