/*
 * Listener for the login SDK response. It hands the JSON to the activity's static helper that
 * stores open id and token, then requests the user info.
 */
package unnamed;

import com.draranix.test.LoginActivity;

import org.json.JSONObject;

public class LoginInfoCallback extends LoginActivity.JsonUiListener {
    final LoginActivity activity;

    public LoginInfoCallback(LoginActivity activity) {
        // activity.super() binds the inner JsonUiListener to this activity as its enclosing
        // instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    protected void handleJson(JSONObject json) {
        LoginActivity.initOpenIdAndToken(json);
        LoginActivity.requestQqUserInfo(this.activity);
    }
}
