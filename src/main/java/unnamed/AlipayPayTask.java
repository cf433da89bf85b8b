/*
 * Runnable that pays with the Alipay SDK using the given order string. It sends the SDK's result
 * string to the activity's UI handler as a message.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.draranix.test.BaseScheduleActivity;

public class AlipayPayTask implements Runnable {

    final BaseScheduleActivity activity;

    private final String payInfo;

    public AlipayPayTask(BaseScheduleActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String orderResult = alipay.pay(payInfo);

        // what = 1 tags the message as a payment result, and obj carries the raw result string for
        // the receiver to parse.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = orderResult;
        BaseScheduleActivity.getUiHandler(activity).sendMessage(msg);
    }
}
