/*
 * Builds the login URL for the given mode and passes it to the activity's loadProfile. Mode 0 uses
 * the typed account and password. Mode 1 checks a third-party binding by login type and
 * registerPhone.
 */
package unnamed;

import android.net.Uri;

import com.draranix.test.LoginActivity;

public class LoginRequestTask implements Runnable {
    final LoginActivity activity;
    private final int loginType;

    public LoginRequestTask(LoginActivity activity, int loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        // Any other mode leaves the URL null and still calls loadProfile with it.
        String url = null;
        if (this.loginType == 0) {
            // Account and password are URL-encoded; the type and id in mode 1 are not.
            url = AppConfig.apiBaseUrl + "/User/login/uid/" + Uri.encode(LoginActivity.getAccount(this.activity))
                    + "/pwd/" + Uri.encode(LoginActivity.getPassword(this.activity));
        } else if (this.loginType == 1) {
            url = AppConfig.apiBaseUrl + "/User/checkBind/type/" + LoginActivity.loginType
                    + "/openid/" + LoginActivity.registerPhone;
        }
        this.activity.loadProfile(url);
    }
}
