/*
 * Main-thread handler for the login screen that switches on the message code. Code 0 closes the
 * loading dialog and reports a connection timeout. Code 1 opens the main screen and code 2 only
 * closes the dialog. Code 3 acts on the session's bind-check result. Codes 1 and 2 cancel the
 * activity's timeout timer; code 0 does not.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.draranix.test.FirstActivity;
import com.draranix.test.LoginActivity;
import com.draranix.test.RegisteredActivity;

public class LoginHandler extends Handler {
    final LoginActivity activity;

    public LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                LoginActivity.getLoadingDialog(this.activity).dismiss();
                Toast.makeText(this.activity, "服务连接超时", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // The timer is cancelled first so a pending timeout cannot fire after this screen
                // is gone.
                this.activity.timeoutTimer.cancel();
                Intent intent = new Intent(this.activity, FirstActivity.class);
                this.activity.startActivity(intent);
                LoginActivity.getLoadingDialog(this.activity).dismiss();
                // Finishing removes the login screen, so back from the main screen does not return
                // here.
                this.activity.finish();
                return;
            case 2:
                this.activity.timeoutTimer.cancel();
                LoginActivity.getLoadingDialog(this.activity).dismiss();
                return;
            case 3:
                // The session holds a name/value pair. Name "success" with value "unbind" means no
                // linked account, so the keyboard is hidden and registration opens. Any other
                // success value continues with login mode 1, and "error" only shows a toast.
                if (LoginActivity.getUserSession(this.activity).getName().equals("success")) {
                    if (LoginActivity.getUserSession(this.activity).getValue().equals("unbind")) {
                        this.activity.hideKeyboard();
                        Intent regIntent = new Intent(this.activity, RegisteredActivity.class);
                        this.activity.startActivity(regIntent);
                        return;
                    }
                    this.activity.login(1);
                    return;
                } else if (LoginActivity.getUserSession(this.activity).getName().equals("error")) {
                    Toast.makeText(this.activity, "错误信息", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
