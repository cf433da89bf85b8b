/*
 * HTTP reply handler that passes the raw response text to the account manager's updateCityList
 * without parsing it here.
 */
package unnamed;

import com.draranix.test.LoginActivity;

public class LoginResponseHandler extends HttpGetTask {
    final LoginActivity activity;

    public LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        LoginActivity.getAccountManager(this.activity).updateCityList(json);
    }
}
