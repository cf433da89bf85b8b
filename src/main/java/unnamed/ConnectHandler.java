/*
 * Main-thread handler for MainActivity's start-up outcome codes. what 0 reports a timeout and
 * closes the screen; what 1, sent by LoginResponseCallback on success, stops the timer and opens
 * FirstActivity; what 2, sent on login failure, stops the timer and closes.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.draranix.test.FirstActivity;
import com.draranix.test.MainActivity;

public class ConnectHandler extends Handler {
    final MainActivity activity;

    public ConnectHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            // The timeout case does not cancel the timer, and after finish it falls into the
            // default branch, which only returns.
            case 0: {
                Toast.makeText(this.activity, "服务连接超时", Toast.LENGTH_SHORT).show();
                this.activity.finish();
            }
            default: {
                return;
            }
            case 1: {
                this.activity.timeoutTimer.cancel();
                Intent intent = new Intent(this.activity, FirstActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            }
            case 2: {
                this.activity.timeoutTimer.cancel();
                this.activity.finish();
                return;
            }
        }
    }
}
