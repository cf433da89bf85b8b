/*
 * Builds the login URL from the base address and the saved username and password, each Uri-encoded
 * so that slashes or spaces cannot break the path segments, and passes it to loadServerData.
 */
package unnamed;

import android.net.Uri;

import com.draranix.test.MainActivity;

public class LoginUrlTask implements Runnable {
    final MainActivity activity;

    public LoginUrlTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = AppConfig.apiBaseUrl + "/User/login/uid/" + Uri.encode(MainActivity.getSavedUsername(this.activity)) + "/pwd/" + Uri.encode(MainActivity.getSavedPassword(this.activity));
        this.activity.loadServerData(url);
    }
}
