/*
 * Receives the payment result posted by PayRunnable and acts on its status. For "9000" it sends
 * the server a request, through PayCallback, that marks the order at the stored position as paid.
 * For "8000" it toasts that the result is being confirmed, and for any other status it toasts that
 * payment failed. Messages with any what value other than 1 are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 支付回调处理函数
 *
 */
class PaymentResultHandler extends Handler {
	final OrderAdapter owner;

	PaymentResultHandler(OrderAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	private final int position;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// 支付宝回调信息
			PayResult payResult = new PayResult((String) msg.obj);
			String resultStatus = payResult.getResultStatus();
			if (TextUtils.equals(resultStatus, "9000")) {
				// 向服务器端通知订单支付成功
				String url = AppConfig.apiBaseUrl + "/Order/payOrder/order_sn/"
						+ ((OrdersList) owner.orders.get(position)).getOrders().getOrderSn() + "/uid/"
						+ ((OrdersList) owner.orders.get(position)).getOrders().getBuyerId();
				// The request needs the logged-in user's uid and password; with no currentUser,
				// nothing is sent.
				if (url != null && owner.currentUser != null) {
					PayCallback task = new PayCallback(this,
							owner.currentUser.getUid(),
							owner.currentUser.getPassword(), position);
					task.execute(url);
				}
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(owner.context, "支付结果确认中", Toast.LENGTH_SHORT)
						.show();

			} else {
				// 其他值就可以判断为支付失败
				Toast.makeText(owner.context, "支付失败", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		default:
			break;
		}
	}
};
