/*
 * Receives payment results on the handler's thread and acts only on what code 1. It wraps the
 * result string in PayResult and branches on the status. Status 9000 builds the pay-order URL from
 * the bill's order number and user id and starts PayStatusTask when a session exists. Status 8000
 * toasts that the result is being confirmed, and any other status toasts a payment failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.draranix.test.PayBillingDetailsAcitivity;

public class PayResultHandler extends Handler {
	final PayBillingDetailsAcitivity activity;

	public PayResultHandler(PayBillingDetailsAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1: {
			PayResult payresult = new PayResult((String) message.obj);
			String resultInfo = payresult.getResultStatus();

			if (TextUtils.equals(resultInfo, "9000")) {
				String req_post_cir_url = AppConfig.apiBaseUrl
						+ "/Order/payOrder/order_sn/"
						+ PayBillingDetailsAcitivity.getBill(activity).getOrders()
								.getOrderSn() + "/uid/"
						+ PayBillingDetailsAcitivity.getBill(activity).getOrders()
								.getUid();
				// The URL is built by concatenation, so it is never null. The session check alone
				// decides whether the request is sent.
				if ((req_post_cir_url != null)
						&& (PayBillingDetailsAcitivity.getSession(activity) != null)) {
					new PayStatusTask(this,
							PayBillingDetailsAcitivity.getSession(activity).getAuthUser(),
							PayBillingDetailsAcitivity.getSession(activity).getAuthToken())
							.execute(new String[] { req_post_cir_url });
				}
			} else {
				if (TextUtils.equals(resultInfo, "8000")) {
					Toast.makeText(activity, "支付结果确认中", 0).show();
				} else {
					Toast.makeText(activity, "支付失败", 0).show();
				}
			}
			break;
		}
		default:
			break;
		}
	}

}
