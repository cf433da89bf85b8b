/*
 * Handles the reply to a password-recovery request from the forgot-password screen. On a success
 * flag it opens the find-password screen and passes the email from the current screen as the
 * account extra. Otherwise the server message is shown as a long toast. A reply that is not JSON
 * with both flag and message toasts the raw text briefly.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.draranix.test.FindPasswordActivity;
import com.draranix.test.ForgotpwdActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码结果接收器
 */
public class ForgotPasswordResultHandler extends HttpGetTask {
    final ForgotpwdActivity activity;

    public ForgotPasswordResultHandler(ForgotpwdActivity fpa) {
        activity = fpa;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String flag = jsonObject.getString("flag");
            String json = jsonObject.getString("message");
            if (flag.equals("success")) {
                /**
                 * 跳转到找回密码页面
                 */
                Intent forgotIntent = new Intent(activity, FindPasswordActivity.class);
                forgotIntent.putExtra("account", ForgotpwdActivity.getEmail(activity));
                activity.startActivity(forgotIntent);
            } else
                Toast.makeText(activity, json, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
