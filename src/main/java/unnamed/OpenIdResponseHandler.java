/*
 * Reads the openid field from a JSON reply into LoginActivity's static registerPhone. It then
 * starts login mode 1, which checks the binding with that id.
 */
package unnamed;

import com.draranix.test.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIdResponseHandler extends HttpGetTask {
    final LoginActivity activity;

    public OpenIdResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                // A missing openid key throws JSONException, skipping login; the error is only
                // printed.
                LoginActivity.registerPhone = object.getString("openid");
                if (LoginActivity.registerPhone != null) {
                    this.activity.login(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
