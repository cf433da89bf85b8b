/*
 * Runs the Alipay SDK payment for the given order string on a worker thread, because PayTask.pay
 * blocks until the payment flow ends. It then posts the raw result string to the activity's
 * handler with what code 1.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.draranix.test.PayBillingDetailsAcitivity;

public class AlipayRunnable implements Runnable {
	private final String payInfo;
	final PayBillingDetailsAcitivity activity;
	public AlipayRunnable(PayBillingDetailsAcitivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	public void run() {
		String result = new PayTask(activity).pay(payInfo);

		Message message = new Message();
		message.what = 1;
		message.obj = result;
		PayBillingDetailsAcitivity.getHandler(activity).sendMessage(message);
	}
}
