/*
 * Runs the SDK pay call with the prepared pay string and forwards the raw result to the handler as
 * a message with what = 1, which PaymentResultHandler handles.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付线程
 *
 */
class PayRunnable implements Runnable {
	final PayClickListener parent;

	PayRunnable(PayClickListener parent, String payInfo, Handler mHandler) {
		this.parent = parent;
		this.payInfo = payInfo;
		this.mHandler = mHandler;
	}

	private final String payInfo;
	private final Handler mHandler;

	@Override
	public void run() {
		// The SDK task is built with the owning adapter's activity.
		PayTask alipay = new PayTask(parent.owner.activity);
		String result = alipay.pay(payInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		mHandler.sendMessage(msg);
	}
}
