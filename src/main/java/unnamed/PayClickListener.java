/*
 * Starts an Alipay payment for the order at a fixed position. The order's id, status, price and
 * order number go to requestHelper, which builds the order string and signs it. The URL-encoded
 * signature and the sign type are then appended to form the pay string. The pay call runs on a new
 * thread through PayRunnable, which posts its result to the given Handler.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 付款
 */
class PayClickListener implements View.OnClickListener {
	final OrderAdapter owner;
	private final int position;
	

	PayClickListener(OrderAdapter owner, int position, Handler mHandler) {
		this.owner = owner;
		this.position = position;
		this.mHandler = mHandler;
	}
	private final Handler mHandler;

	@Override
	public void onClick(View v) {
		String orderInfo = owner.requestHelper
				.buildOrderInfo(((OrdersList) owner.orders.get(position)).getOrders()
						.getId(),
						((OrdersList) owner.orders.get(position)).getOrders()
						.getStatus(),
						((OrdersList) owner.orders.get(position)).getOrders()
						.getPrice(), ((OrdersList) owner.orders.get(position)).getOrders().getOrderSn());
		String sign = owner.requestHelper.sign(orderInfo);
		// UTF-8 is always supported in Java, so the catch is not expected to run; if it did, the
		// unencoded signature would be used.
		try {
			/**
			 * 仅需对sign 做URL编码
			 */
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		/**
		 * 完整的符合支付宝参数规范的订单信息
		 */
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ owner.requestHelper.getSignType();

		// The result reaches mHandler as a message, not a return value, because the pay call runs
		// on its own thread.
		Runnable payRunnable = new PayRunnable(this, payInfo, mHandler);

		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}
}
