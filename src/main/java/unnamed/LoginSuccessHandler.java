/*
 * Handles the login server reply. An unbound account opens registration and closes the dialog and
 * timer directly. A successful reply with a profile stores the user, may save login state,
 * connects chat and posts code 1 to loginHandler. Any other reply, or one that fails to parse,
 * posts code 2 and shows a long toast.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.draranix.test.LoginActivity;
import com.draranix.test.RegisteredActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSuccessHandler extends HttpGetTask {
    final LoginActivity activity;

    public LoginSuccessHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String flag = object.getString("flag");
            String message = object.getString("message");
            // The unbind test must come before the plain success test, since both carry flag
            // "success".
            if (flag.equals("success") && message.equals("unbind")) {
                Intent intent = new Intent(this.activity, RegisteredActivity.class);
                this.activity.startActivity(intent);
                // The null and isShowing checks let this path run when no dialog or timer was ever
                // created or the dialog is already closed.
                if (LoginActivity.getLoadingDialog(this.activity) != null
                        && LoginActivity.getLoadingDialog(this.activity).isShowing()) {
                    LoginActivity.getLoadingDialog(this.activity).dismiss();
                }
                if (this.activity.timeoutTimer != null) {
                    this.activity.timeoutTimer.cancel();
                }
            } else if (flag.equals("success")) {
                UserJsonParser parser = new UserJsonParser();
                // In this branch the message field holds the profile JSON rather than display
                // text.
                UserInfo2 userInfo = parser.parseUserProfile(message);
                // A profile without a uid posts no message, so nothing here closes the loading
                // dialog or cancels the timer.
                if (userInfo.getUid() != null) {
                    userInfo.setAccount(userInfo.getUid());
                    // A null password leaves whatever password the parsed profile carried.
                    if (LoginActivity.getPassword(this.activity) != null) {
                        userInfo.setPassword(LoginActivity.getPassword(this.activity));
                    }
                    LoginActivity.getAccountManager(this.activity).updateUserWithBase64(userInfo);
                    // State is saved only when auto-login is 0 and the login type is "ordinary".
                    // Example: flag 0 with type ordinary stores account, password and 1.
                    if (LoginActivity.getAutomaticLogin(this.activity) == 0) {
                        if ("ordinary".equals(LoginActivity.loginType)) {
                            LoginActivity.saveLoginState(this.activity,
                                    LoginActivity.getAccount(this.activity),
                                    LoginActivity.getPassword(this.activity), 1);
                        }
                    }
                    this.activity.connectRongCloud();
                    // Navigation goes through loginHandler, whose code 1 cancels the timer, opens
                    // the main screen and finishes this one.
                    Message navMsg = new Message();
                    navMsg.what = 1;
                    this.activity.loginHandler.sendMessage(navMsg);
                }
            } else {
                Message errMsg = new Message();
                errMsg.what = 2;
                this.activity.loginHandler.sendMessage(errMsg);
                Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Unparseable replies also post code 2, which closes the loading dialog, and show the
            // raw body.
            e.printStackTrace();
            Message errMsg = new Message();
            errMsg.what = 2;
            this.activity.loginHandler.sendMessage(errMsg);
            Toast.makeText(this.activity, json, Toast.LENGTH_LONG).show();
        }
    }
}
