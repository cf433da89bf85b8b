/*
 * Startup decision for the main screen when message 0 arrives. On a first launch it records the
 * start flag and opens the splash screen. On later launches it either auto-logs in with mode 2 or
 * opens the login screen, depending on the saved automatic flag.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.draranix.test.LoginActivity;
import com.draranix.test.MainActivity;
import com.draranix.test.SplashActivity;

public class MainMessageHandler implements Handler.Callback {
    final MainActivity activity;

    public MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            // Only a start flag of 1 counts as a repeat launch; any other value takes the
            // first-launch branch.
            if (MainActivity.getStartFlag(this.activity) == 1) {
                // An automatic flag other than 0 or 1 does nothing and leaves this screen open.
                if (MainActivity.getAutomaticFlag(this.activity) == 1) {
                    this.activity.autoLogin(2);
                } else if (MainActivity.getAutomaticFlag(this.activity) == 0) {
                    Intent intent = new Intent(this.activity, LoginActivity.class);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }
            } else {
                MainActivity.storeStartFlag(this.activity);
                Intent intent = new Intent(this.activity, SplashActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
