/*
 * Timer task for the login timeout. When it fires on the timer thread, it calls the activity's
 * postLoginMessage.
 */
package unnamed;

import com.draranix.test.LoginActivity;

import java.util.TimerTask;

public class LoginTimeoutTask extends TimerTask {
    final LoginActivity activity;

    public LoginTimeoutTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity.postLoginMessage(this.activity);
    }
}
