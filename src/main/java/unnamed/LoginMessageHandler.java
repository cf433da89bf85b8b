/*
 * Login-screen handler that tells message code 0 apart from every other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.draranix.test.LoginActivity;

import org.json.JSONObject;

public class LoginMessageHandler extends Handler {
    final LoginActivity activity;

    public LoginMessageHandler(LoginActivity activity) {
        this.activity = activity;
    }

    // Reads the message payload but takes no further action.
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Code 0 requires a JSONObject payload; any other object throws ClassCastException
            // here on the handler's thread.
            JSONObject json = (JSONObject) msg.obj;
        } else {
            int i = msg.what;
        }
    }
}
