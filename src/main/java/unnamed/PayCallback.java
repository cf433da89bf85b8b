/*
 * Handles the server reply after a payment has been reported. If the JSON flag is "error", its
 * message is toasted. Any other flag removes the order at the stored position from the
 * OrderAdapter list and refreshes the list. An unparseable reply is toasted as raw text.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付回调
 *
 */
class PayCallback extends HttpGetTask {
	final PaymentResultHandler parent;

	PayCallback(PaymentResultHandler parent, String uid, String password,
			int position) {
		super(uid, password);
		this.parent = parent;
		this.position = position;
	}

	private final int position;

	@Override
	public void onResult(String result) {
		try {
			JSONObject jsob = new JSONObject(result);
			String flag = jsob.getString("flag");
			String message = jsob.getString("message");
			if (flag.equals("error")) {
				Toast.makeText(parent.owner.context, message, Toast.LENGTH_SHORT)
						.show();
			} else {

				// 刷新页面
				parent.owner.orders.remove(position);
				parent.owner.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(parent.owner.context, result, Toast.LENGTH_SHORT)
					.show();
		}
	}
};
