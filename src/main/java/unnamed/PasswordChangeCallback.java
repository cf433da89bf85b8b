/*
 * Shows the server's reply to a password change in ChangepwdActivity. The JSON "message" is
 * toasted for a long duration whatever the "flag" value. A reply that is not JSON or lacks either
 * key is toasted raw for a short duration.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.ChangepwdActivity;

import org.json.JSONObject;

public class PasswordChangeCallback extends HttpGetTask {
    final ChangepwdActivity activity;

    public PasswordChangeCallback(ChangepwdActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }


    @Override
    public void onResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String flag = jsonObject.getString("flag");
            String message = jsonObject.getString("message");
            if (flag.equals("success")) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            } else {
                // 显示错误信息
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }

}
