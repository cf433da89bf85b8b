/*
 * Handles payment-result messages. For what = 1 it reads the status from the string in obj. "9000"
 * sends the order's pay notice to the server with the user's account and password, "8000" shows
 * that the result is being confirmed, and any other status shows a failure toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.draranix.test.BaseScheduleActivity;

public class PayResultHandler2 extends Handler {

    final BaseScheduleActivity activity;

    public PayResultHandler2(BaseScheduleActivity activity) {
        // The no-argument super binds this handler to the looper of the thread that builds it, so
        // that thread must have one, such as the main thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResultStatus();
                String resultStatus = resultInfo;

                // 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // With no user info, a successful payment sends no notice and shows nothing.
                    if (activity.userInfo != null) {
                        // The order number in the URL comes from the activity's message field.
                        String url = AppConfig.apiBaseUrl
                                + "/Order/payOrder/order_sn/" + activity.message + "/uid/"
                                + activity.userInfo.getUid();
                        if (url != null) {
                            new PayOrderCallback(this, activity.userInfo.getAccount(), activity.userInfo.getPassword()).execute(url);
                        }
                    }
                    // "8000"代表支付结果确认中
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值判断为支付失败
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Message codes other than 1 are ignored.
            default:
                break;
        }
    }
}
